/*
 * Draws one search-result row from a list shared with its caller, picking the row's background
 * shape from its position and a tap action that opens the line detail route. The caller builds a
 * renderer per row and passes the index. Everything the row shows comes from lines at that index,
 * and the tap clears focus and hides the keyboard before navigating.
 */
package app.traffic.compose

import U.*

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.altezo.android.R
import com.altezo.android.model.response.SearchLinesResponse
import theme.AppColors.ItemBackground as ItemBackgroundColor
import theme.AppTypography

// Renders one line of the search result list
class LineItemRenderer(
    private val lines: SnapshotStateList<SearchLinesResponse.Line>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController,
    private val navController: NavController
) {
    @Composable
    fun Render(index: Int) {
        // Index must lie within lines, or the read throws.
        val item = lines[index]
        // Only the first and last rows get rounded corners so the list looks like one card
        val background = if (index == 0) {
            // With one item, all four corners are rounded. With three items, index 0 gets the top
            // corners, index 2 the bottom corners, and index 1 stays square.
            Modifier.background(
                ItemBackgroundColor,
                if (lines.size == 1) {
                    RoundedCornerShape(12.dp)
                } else {
                    RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                }
            )
        } else if (index == lines.lastIndex) {
            Modifier.background(ItemBackgroundColor, RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
        } else {
            Modifier.background(ItemBackgroundColor, RectangleShape)
        }
        // Keyed on the item, so a row reused for another line builds a fresh lambda instead of
        // navigating with the old one.
        val onClick: () -> Unit = remember(focusManager, keyboardController, navController, item) {
            {
                focusManager.clearFocus()
                keyboardController.hide()
                // A null code or name becomes an empty route argument.
                val lineCode = Uri.encode(item.code ?: "")
                val lineName = Uri.encode(item.name ?: "")
                // Id and name are encoded, so characters such as & or ? in them do not
                // change how the route is split.
                navController.navigate(
                    "TrafficDetailScreen?lineCode=$lineCode&lineName=$lineName&detourable=${true}&isFromTransitDetail=${false}"
                )
            }
        }
        // Background comes before padding, so the color and rounded shape span the full width,
        // padding included.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .then(background)
                .padding(horizontal = 12.dp)
                .clickable(onClick = onClick)
        ) {
            Text(
                text = item.name ?: "",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(vertical = 16.dp),
                style = AppTypography.subtitle1
            )
            // Every row except the last draws a divider at its bottom edge, so the card has no
            // line under it.
            if (index < lines.lastIndex) Divider(modifier = Modifier.align(Alignment.BottomCenter))
            // Unspecified tint keeps the drawable's own colors.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_blue),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd),
                tint = Color.Unspecified
            )
        }
    }
}
