package app.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * A direction of the boarding position page (TimetableListContent's last kind): the page's
 * selectable chip ([showSelectableTextChip]) with [text]; a tap runs [onClick].
 */
@Composable
fun TransitComposables.showDirectionButton(modifier: Modifier?, text: String, onClick: () -> Any?, isSelected: Boolean) =
    showSelectableTextChip(0, currentComposer, modifier ?: Modifier, text, { onClick() }, isSelected)

/** The indicator of MyData's transit tab row (ScreenLambda 5): none; the selected tab shows by its own text. */
val TransitComposables.tabIndicator: androidx.compose.runtime.internal.ComposableLambda
    get() = tabIndicatorInstance

private val tabIndicatorInstance = androidx.compose.runtime.internal.composableLambdaInstance(-1439797801, false) {
    _: List<*>, _: androidx.compose.runtime.Composer, _: Int -> }
