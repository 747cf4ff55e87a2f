// Spacing of the station search's history list.
package app.compose.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ComposeValue {
    /** Space between the rows of the history list. */
    val SPACING: Dp = 16.dp
}
