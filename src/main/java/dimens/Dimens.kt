// Spacing of the Compose screens that read it from package dimens (the same 16/8 dp grid as app.history.MapConstants).
package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val HorizontalMargin: Dp = 16.dp
val SideMargin: Dp = 16.dp

object Dimens {
    /** Padding around a list item, in dp. */
    val ItemPadding: Dp = 16.dp

    /** Space between blocks of a route cell, in dp as a float (lowered code builds its Dp from it). */
    fun padding(): Float = 8f

    /** Horizontal padding of the route result page's rows, in dp as a float. */
    const val horizontalPadding: Float = 16f

    /** Start padding of the transit panel, in dp as a float. */
    const val transitPanelStartPadding: Float = 16f
}
