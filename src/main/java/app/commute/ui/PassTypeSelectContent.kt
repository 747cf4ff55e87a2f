/*
 * Draws a bottom sheet that lists pass types as radio rows and reports which one the user picks.
 * The caller owns the selection state: it passes the options and the current selectedIndex, and
 * receives the tapped index through onOptionSelected. Choosing a row reports the index and then
 * calls onBackClick, so a single tap both selects and dismisses the sheet. The close button in the
 * title bar only dismisses.
 */
package app.commute.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.compose.components.CloseButton
import app.compose.components.TitleBar
import app.compose.modifier.clickableItem
import common.noRippleClickable
import app.ui3.getCommuteTicketLabel
import com.altezo.android.R

/**
 * bottomPaddingDp is a plain Float that is read as dp, so 56f lifts the sheet 56dp above the
 * bottom edge.
 */
@Composable
fun PassTypeSelectContent(
    onBackClick: () -> Unit,
    options: List<String>,
    selectedIndex: Int,
    onOptionSelected: (Int) -> Unit,
    bottomPaddingDp: Float
) {
    // The full-size box has an empty click handler, so a tap outside the sheet does nothing.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable {}
    ) {
        // Sheet anchored to the bottom of the screen
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = bottomPaddingDp.dp)
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(ColorPalette.sheetBackground, RectangleShape)
        ) {
            // The close button only calls onBackClick and leaves the selection as it is.
            TitleBar(
                title = stringResource(R.string.ua1602_screen_title_transit_function_pass_select_type),
                fontSize = 17.sp,
                trailingContent = { CloseButton(onClick = onBackClick) },
            )
            Column(
                modifier = Modifier
                    .padding(12.dp)
                    .background(ColorPalette.cardBackground, RoundedCornerShape(12.dp))
            ) {
                options.forEachIndexed { index, option ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(12.dp)
                            .clickableItem {
                                // The new index is reported before the sheet is dismissed, so the
                                // caller already has the choice when onBackClick runs.
                                onOptionSelected(index)
                                onBackClick()
                            }
                    ) {
                        // The value returned by getCommuteTicketLabel is shown directly as the
                        // row's text.
                        val labelRes = option.getCommuteTicketLabel()
                        Text(
                            text = labelRes,
                            style = TextStyle(
                                color = ColorPalette.textPrimary,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        )
                        // The weighted spacer takes up the free width, which pushes the radio icon
                        // to the row's end.
                        Spacer(modifier = Modifier.weight(1f))
                        // Exactly one row shows as checked when selectedIndex is in range; a value
                        // such as -1 leaves every row unchecked.
                        if (index == selectedIndex) {
                            Image(painter = painterResource(id = R.drawable.ic_radio_checked), contentDescription = null)
                        } else {
                            Image(painter = painterResource(id = R.drawable.ic_radio_unchecked), contentDescription = null)
                        }
                    }
                    // Dividers only go between rows: three options give two dividers and none
                    // after the last. An empty list leaves the card with no rows.
                    if (index < options.size - 1) {
                        Divider(color = ColorPalette.divider, thickness = 1.dp)
                    }
                }
            }
            // Adds 200dp of sheet background below the card.
            Spacer(modifier = Modifier.height(200.dp))
        }
    }
}
