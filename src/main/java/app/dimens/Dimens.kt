// Spacing of the result screens' action menu (package app.dimens): the outer margin and the gap between its tiles.
package app.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val MenuHorizontalPadding: Dp = 16.dp
