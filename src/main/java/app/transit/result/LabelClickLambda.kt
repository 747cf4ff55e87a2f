@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.transit.result

import androidx.compose.ui.unit.dp

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Captures an icon button's arguments so it can be rendered later as a composable.
 */
class LabelClickLambda(
    private val modifier: Modifier?,
    private val label: String,
    private val badge: Int?,
    private val startX: Long,
    private val startY: Long,
    private val width: Float,
    private val height: Float,
    private val click: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // A null modifier is the plain Modifier; the badge may be null. startX is the packed text colour, startY the
        // packed font size, width and height the vertical and horizontal padding in dp.
        IconTextButton(modifier ?: androidx.compose.ui.Modifier, label, badge, androidx.compose.ui.graphics.Color(startX.toULong()), androidx.compose.ui.unit.TextUnit(startY), width.dp, height.dp, click)
    }
}
