/*
 * Draws a modal choice menu over a full-size tappable backdrop and reports the user's pick through
 * one callback. The page argument picks one of three menus: alarm kinds, what to bookmark, or a
 * pair of going-home choices. Each menu is a rounded card with a bold title and rows separated by
 * thin dividers, followed by a separate Cancel button. Row taps pass the matching AlarmOption to
 * onItemSelected, and Cancel and the backdrop's click handler both pass AlarmOption.DISMISS, so
 * the caller handles every outcome from that one entry point. The composable keeps no remembered
 * state and rebuilds its whole tree from its arguments, the string resources and ColorPalette on
 * each recomposition.
 */
package app.transit.result

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.compose.modifier.debouncedClickable
import app.compose.dimens.Dimens
import com.altezo.android.R

/**
 * Renders the menu for page and calls onItemSelected with the chosen AlarmOption for each handled
 * tap. bottomOffset lifts the card stack above the Box's own 24dp vertical padding, so the two add
 * up. For example, a bottomOffset of 56dp puts the lower edge of the Cancel button 24 + 56 = 80dp
 * above the bottom of the full-size area. The horizontal inset comes only from
 * Dimens.dialogHorizontalPadding on the Box, so card and Cancel share the same width.
 */
@Composable
fun AlarmOptionContent(
    page: Int,
    onItemSelected: (AlarmOption) -> Unit,
    bottomOffset: Dp
) {
    // Only 0 and 1 are matched explicitly. Every other value, including negatives and anything
    // from 2 upward, falls through to the home menu in the else branch, so an unexpected page
    // never leaves the area blank.
    when (page) {
        // Page 0 offers three alarm rows, each labelled from a string resource and mapped in order
        // to ALARM_BOOKMARK, ALARM_SVC and ALARM_FREE.
        0 -> {
            // The backdrop fills all space given to this composable and is made clickable through
            // debouncedClickable with a callback that reports DISMISS. The same four-argument call
            // is repeated word for word in all three branches, so a change to backdrop dismissal
            // must be made in each of them.
            Box(
                modifier = debouncedClickable(
                    3,
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = Dimens.dialogHorizontalPadding, vertical = 24.dp),
                    { onItemSelected(AlarmOption.DISMISS) },
                    false
                )
            ) {
                // The card stack sizes to its content and is pinned to the bottom centre of the
                // Box's padded area. The bottom padding of bottomOffset sits outside the stack, so
                // it raises the stack without painting any colour beneath it.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .padding(bottom = bottomOffset)
                        .align(Alignment.BottomCenter)
                ) {
                    // The card paints a single 12dp rounded background behind all its rows. The
                    // title row has no fill of its own, so its top corners take their curve from
                    // this shape alone.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ColorPalette.cardBackground, RoundedCornerShape(12.dp))
                    ) {
                        // The title has no click handler. fillMaxWidth makes the parent column's
                        // Start alignment irrelevant here, and TextAlign.Center then centres the
                        // text across the whole card width.
                        Text(
                            text = stringResource(R.string.alarm),
                            style = TextStyle(
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                                color = ColorPalette.titleText,
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 12.dp)
                        )
                        // Dividers are 0.5dp lines. This card has three: one under the title and
                        // one between each pair of option rows, with none below the last row.
                        Divider(
                            color = ColorPalette.divider,
                            thickness = 0.5.dp
                        )

                        // Each item paints its own cardBackground before clickable and padding.
                        // A tap and the ripple therefore cover the padded area, and the parent's
                        // rounded background stays visible only where no item overlaps it.
                        Text(
                            text = stringResource(R.string.bookmark_route_alarm),
                            style = TextStyle(
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Normal,
                                color = ColorPalette.itemText,
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(ColorPalette.cardBackground, RectangleShape)
                                .clickable(
                                    onClick = { onItemSelected(AlarmOption.ALARM_BOOKMARK) }
                                )
                                .padding(vertical = 12.dp)
                        )
                        Divider(
                            color = ColorPalette.divider,
                            thickness = 0.5.dp
                        )
                        // Uses the same background, clickable and padding order as the row above.
                        // This row maps to ALARM_SVC.
                        Text(
                            text = stringResource(R.string.ua4400_screen_title_mypage_alarm_transfer),
                            style = TextStyle(
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Normal,
                                color = ColorPalette.itemText,
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(ColorPalette.cardBackground, RectangleShape)
                                .clickable(
                                    onClick = { onItemSelected(AlarmOption.ALARM_SVC) }
                                )
                                .padding(vertical = 12.dp)
                        )
                        Divider(
                            color = ColorPalette.divider,
                            thickness = 0.5.dp
                        )
                        // The last row rounds only its bottom corners at 12dp to match the card's
                        // curve. A RectangleShape fill here would paint square corners over the
                        // card's rounded lower edge.
                        Text(
                            text = stringResource(R.string.label_mypage_option_expiration_alarm),
                            style = TextStyle(
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Normal,
                                color = ColorPalette.itemText,
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    ColorPalette.cardBackground,
                                    RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp)
                                )
                                .clickable(
                                    onClick = { onItemSelected(AlarmOption.ALARM_FREE) }
                                )
                                .padding(vertical = 12.dp)
                        )
                    }
                    // The 8dp gap sets the Cancel button apart from the card as a separate block.
                    Spacer(Modifier.height(8.dp))
                    // Cancel is its own fully rounded 12dp button. Its 16dp vertical padding makes
                    // it taller than the 12dp option rows. It reports DISMISS just as the backdrop
                    // does, so the caller cannot tell the two apart.
                    Text(
                        text = stringResource(R.string.cancel),
                        style = TextStyle(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            color = ColorPalette.cancelText,
                            textAlign = TextAlign.Center
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ColorPalette.cardBackground, RoundedCornerShape(12.dp))
                            .clickable(
                                onClick = { onItemSelected(AlarmOption.DISMISS) }
                            )
                            .padding(vertical = 16.dp)
                    )
                }
            }
        }
        // Page 1 is laid out row for row like page 0; only the texts and options differ. Its three
        // rows map in order to BOOKMARK_ROUTE, BOOKMARK_TRANSIT and BOOKMARK_BOTH.
        1 -> {
            // The backdrop and its DISMISS callback are the same as on page 0.
            Box(
                modifier = debouncedClickable(
                    3,
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = Dimens.dialogHorizontalPadding, vertical = 24.dp),
                    { onItemSelected(AlarmOption.DISMISS) },
                    false
                )
            ) {
                // The stack is placed the same way as on page 0: bottom centre, raised by
                // bottomOffset.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .padding(bottom = bottomOffset)
                        .align(Alignment.BottomCenter)
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ColorPalette.cardBackground, RoundedCornerShape(12.dp))
                    ) {
                        // The title row is not clickable and relies on the card's rounded fill for
                        // its top corners.
                        Text(
                            text = stringResource(R.string.ua1501_screen_title_transit_result_mydata),
                            style = TextStyle(
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                                color = ColorPalette.titleText,
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 12.dp)
                        )
                        Divider(
                            color = ColorPalette.divider,
                            thickness = 0.5.dp
                        )
                        // Rows paint cardBackground before clickable and padding, in the same
                        // order as page 0, so taps and ripples cover the padded row area.
                        Text(
                            text = stringResource(R.string.bookmark_route),
                            style = TextStyle(
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Normal,
                                color = ColorPalette.itemText,
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(ColorPalette.cardBackground, RectangleShape)
                                .clickable(
                                    onClick = { onItemSelected(AlarmOption.BOOKMARK_ROUTE) }
                                )
                                .padding(vertical = 12.dp)
                        )
                        Divider(
                            color = ColorPalette.divider,
                            thickness = 0.5.dp
                        )
                        Text(
                            text = stringResource(R.string.bookmark_transit),
                            style = TextStyle(
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Normal,
                                color = ColorPalette.itemText,
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(ColorPalette.cardBackground, RectangleShape)
                                .clickable(
                                    onClick = { onItemSelected(AlarmOption.BOOKMARK_TRANSIT) }
                                )
                                .padding(vertical = 12.dp)
                        )
                        Divider(
                            color = ColorPalette.divider,
                            thickness = 0.5.dp
                        )
                        // The last row rounds its bottom corners at 12dp so its fill follows the
                        // card's lower curve.
                        Text(
                            text = stringResource(R.string.bookmark_route_and_transit),
                            style = TextStyle(
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Normal,
                                color = ColorPalette.itemText,
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    ColorPalette.cardBackground,
                                    RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp)
                                )
                                .clickable(
                                    onClick = { onItemSelected(AlarmOption.BOOKMARK_BOTH) }
                                )
                                .padding(vertical = 12.dp)
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    // Cancel matches page 0: a rounded 12dp button, 16dp tall padding, reporting
                    // DISMISS.
                    Text(
                        text = stringResource(R.string.cancel),
                        style = TextStyle(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            color = ColorPalette.cancelText,
                            textAlign = TextAlign.Center
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ColorPalette.cardBackground, RoundedCornerShape(12.dp))
                            .clickable(
                                onClick = { onItemSelected(AlarmOption.DISMISS) }
                            )
                            .padding(vertical = 16.dp)
                    )
                }
            }
        }
        else -> {
            // The home menu keeps the same full-size backdrop and DISMISS callback as the other
            // pages.
            Box(
                modifier = debouncedClickable(
                    3,
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = Dimens.dialogHorizontalPadding, vertical = 24.dp),
                    { onItemSelected(AlarmOption.DISMISS) },
                    false
                )
            ) {
                // Unlike pages 0 and 1, the stack itself is wrapped in debouncedClickable with an
                // empty callback, so clicks handled at this level report nothing to
                // onItemSelected. align only sets parent data for the enclosing Box. Putting it
                // before padding here, instead of after as on the other pages, therefore does not
                // change where the stack sits.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = debouncedClickable(
                        3,
                        Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = bottomOffset),
                        { },
                        false
                    )
                ) {
                    // This card uses homeCardBackground instead of cardBackground. The Cancel
                    // button below uses the same colour, so the card and button match on this page
                    // only.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ColorPalette.homeCardBackground, RoundedCornerShape(12.dp))
                    ) {
                        // The title has no click handler and no fill of its own, so the card's
                        // rounded homeCardBackground shows behind it.
                        Text(
                            text = stringResource(R.string.ua1100_screen_title_transit_top_backhome),
                            style = TextStyle(
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                                color = ColorPalette.titleText,
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 12.dp)
                        )
                        // There are only two dividers on this page, because it has two option rows
                        // instead of three.
                        Divider(
                            color = ColorPalette.divider,
                            thickness = 0.5.dp
                        )
                        // Home rows paint no background, so the card's colour shows through.
                        // Because clickable comes before padding, the press ripple still spans the
                        // full padded row. This row maps to GO_HOME.
                        Text(
                            text = stringResource(R.string.go_home_btn),
                            style = TextStyle(
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Normal,
                                color = ColorPalette.itemText,
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    onClick = { onItemSelected(AlarmOption.GO_HOME) }
                                )
                                .padding(vertical = 12.dp)
                        )
                        Divider(
                            color = ColorPalette.divider,
                            thickness = 0.5.dp
                        )
                        // Here clip comes before clickable and confines the press ripple to the
                        // rounded bottom corners. This row has no shaped fill of its own, so
                        // without the clip a square ripple would spill past the card's 12dp curve.
                        // This row maps to LAST_TRAIN.
                        Text(
                            text = stringResource(R.string.last_train_btn),
                            style = TextStyle(
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Normal,
                                color = ColorPalette.itemText,
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
                                .clickable(
                                    onClick = { onItemSelected(AlarmOption.LAST_TRAIN) }
                                )
                                .padding(vertical = 12.dp)
                        )
                    }
                    // The same 8dp gap as on the other pages separates the card from Cancel.
                    Spacer(Modifier.height(8.dp))
                    // Cancel paints homeCardBackground to match this page's card. It still reports
                    // DISMISS with 16dp vertical padding, as on the other pages.
                    Text(
                        text = stringResource(R.string.cancel),
                        style = TextStyle(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            color = ColorPalette.cancelText,
                            textAlign = TextAlign.Center
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ColorPalette.homeCardBackground, RoundedCornerShape(12.dp))
                            .clickable(
                                onClick = { onItemSelected(AlarmOption.DISMISS) }
                            )
                            .padding(vertical = 16.dp)
                    )
                }
            }
        }
    }
}
