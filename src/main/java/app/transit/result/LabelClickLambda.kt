package app.transit.result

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
        // The modifier and badge may be null and are passed on unchanged.
        IconTextButton(modifier, label, badge, startX, startY, width, height, click)
    }
}
