/*
 * Builds the fare dialog body from three inputs: route header strings from `data`, the active
 * route section's seat classes from `fareState.value`, and per-seat-class prices from `viewModel`.
 * The seat class list is read several times, and the header row, express row and total row walk it
 * in the same order, so column k of each row belongs to the same seat class. Reading
 * `fareState.value` during composition makes this content recompose when the state changes. Each
 * price is either formatted with Japanese digit grouping plus a suffix string, or replaced by a
 * placeholder string when the view model returns null.
 */
package app.torvofen.fare

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.ui.dialog.BannerAdViews
import app.ui2.ComposeSections
import app.ui3.AppUiUtils
import app.text.SearchUiHelpers
import com.altezo.android.R
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.response.TorvofenTicketFareResponse
import com.altezo.android.viewmodel.TorvofenTicketFareViewModel
import java.text.NumberFormat
import java.util.Locale

/**
 * Content body of the fare dialog for a single torvofen trip.
 *
 * Shows the top banner ad, the route header (route name, departure/arrival
 * and date) and, when the active route section has seat classes, a fare grid
 * with one column per seat class plus a label column. Each grid cell is
 * `cellWidth = (maxWidth - 24) / (size + 1)` wide.
 *
 * @param viewModel the [TorvofenTicketFareViewModel] supplying the fares.
 * @param fareState the MutableState holding the active
 *   [TorvofenTicketFareResponse.RouteSectionItem].
 * @param maxWidth the available width in dp.
 * @param data the [TorvofenTimetableDataSave] for the active trip —
 *   supplies the route + date header strings.
 */
@Composable
fun TorvofenFareContent(
    viewModel: TorvofenTicketFareViewModel,
    fareState: MutableState<TorvofenTicketFareResponse.RouteSectionItem?>,
    maxWidth: Float,
    data: TorvofenTimetableDataSave,
) {
    // The outer column fills the dialog: the banner ad takes its natural height and the weighted
    // column below takes whatever height is left.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.screenBackground, RectangleShape),
    ) {
        // Top banner ad.
        BannerAdViews.AdBanner(viewModel.shouldShowAds(), R.string.top_banner_ad_id)

        // `weight(1f)` lets this column take the space left under the banner, so the grid's scroll
        // area is bounded by the dialog height.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f),
        ) {
            // Route info column: route name, departure/arrival and date.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color.White, shape = RectangleShape)
                    .padding(12.dp),
                verticalArrangement = Arrangement.Center,
            ) {
                // The header has three lines: route name, departure-to-arrival text and formatted
                // date, separated by 4dp spacers.
                Text(
                    text = data.route.name,
                    style = TextStyle(color = ColorPalette.labelText, fontSize = 13.sp),
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Departure and arrival names are passed in that order; `FromToRichText` decides
                // how they are joined.
                AppUiUtils.FromToRichText(
                    data.departure.name,
                    data.arrival.name,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // `data.date` is formatted with a fixed pattern through
                // `SearchUiHelpers.formatTimestamp`; a pattern change here only changes this line.
                Text(
                    text = SearchUiHelpers.formatTimestamp(
                        data.date,
                        "yyyy年MM月dd日(E)",
                    ),
                    color = ColorPalette.labelText,
                    fontSize = 13.sp,
                )
            }

            // Each safe call yields 0 when the section, its seat class list or the inner list is
            // null, so `size` is never null and the grid is skipped.
            val size = fareState.value?.seatClassList?.seatClass?.size ?: 0

            // With no active section or no seat classes, only the route header is shown and no
            // grid is drawn.
            if (fareState.value != null && size > 0) {
                // The 24 removes the 12dp horizontal padding on both sides of the header row and
                // grid. Example: maxWidth 360 and 3 seat classes give contentWidth 336, cellWidth
                // 84 and mergedCellWidth 252.
                val contentWidth = maxWidth - 24
                val cellWidth = contentWidth / (size + 1)
                // The unreserved seating price spans all seat class columns.
                val mergedCellWidth = contentWidth - cellWidth

                // Header row: empty label cell followed by one cell per seat class.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The blank cell sits above the label column so the seat class names line up
                    // with the value columns below.
                    ComposeSections.HeaderCell(
                        text = "",
                        textColor = ColorPalette.labelText,
                        cellWidth = cellWidth,
                        maxLines = 1,
                    )
                    // The order of this list sets the column order; the express and total rows
                    // iterate the same list so their values land under the matching header.
                    fareState.value?.seatClassList?.seatClass?.forEach { seatClass ->
                        val content = seatClass.name ?: ""
                        // A null seat class name shows as an empty header rather than failing.
                        ComposeSections.HeaderCell(
                            text = content,
                            textColor = ColorPalette.fareText,
                            fontWeight = FontWeight.W600,
                            cellWidth = cellWidth,
                        )
                    }
                }

                // The grid rows share one border and scroll vertically inside the weighted column,
                // while the header row above stays fixed. The 12dp padding matches the header row
                // so the columns align.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .border(1.dp, ColorPalette.gridBorder, RectangleShape)
                        .verticalScroll(rememberScrollState()),
                ) {
                    // Unreserved seating: label cell + one merged value cell.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The label cell is `cellWidth` wide, the same width as the blank header
                        // cell above it.
                        ComposeSections.FareCell(
                            stringResource(R.string.label_unreserved_seating_price),
                            ColorPalette.labelText,
                            ColorPalette.labelBackground,
                            11.sp,
                            cellWidth,
                            Color.White,
                            1,
                        )
                        // The basic fare does not depend on seat class, so it is fetched once for
                        // the whole row.
                        val price = viewModel.getBasicFare()
                        val defaultVal = stringResource(R.string.label_default_no_price)
                        val roundVal = stringResource(R.string.label_round_price_2)
                        // One cell of `mergedCellWidth` fills the space of all seat class columns.
                        // With the 336/84 example, 336 - 84 = 252, the width of three 84dp
                        // columns.
                        ComposeSections.FareCell(
                            if (price != null) {
                                // Japanese number formatting groups thousands with commas, so
                                // 12345 becomes "12,345" before the suffix string is appended.
                                NumberFormat.getNumberInstance(Locale.JAPAN).format(price) + roundVal
                            } else {
                                // A null basic fare shows the placeholder string instead of a
                                // number.
                                defaultVal
                            },
                            ColorPalette.fareText,
                            Color.White,
                            cellWidth = mergedCellWidth,
                        )
                    }

                    // Express fare: label + per-seat-class value cells.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White, RectangleShape),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The label cell uses the same arguments as the unreserved row's label, so
                        // the label column stays one width.
                        ComposeSections.FareCell(
                            stringResource(R.string.label_express_fare_price),
                            ColorPalette.labelText,
                            ColorPalette.labelBackground,
                            11.sp,
                            cellWidth,
                            Color.White,
                            1,
                        )
                        // Each seat class looks up its own express price by `code`, and the result
                        // fills the column under that class's header.
                        fareState.value?.seatClassList?.seatClass?.forEach { seatClass ->
                            val price = viewModel.getSeatClassPrice(seatClass.code)
                            val defaultVal = stringResource(R.string.label_default_no_price)
                            val roundVal = stringResource(R.string.label_round_price_2)
                            ComposeSections.FareCell(
                                if (price != null) {
                                    // Same formatting as the unreserved price: grouped digits
                                    // followed by the suffix string.
                                    NumberFormat.getNumberInstance(Locale.JAPAN).format(price) + roundVal
                                } else {
                                    // Seat classes with no price from the view model show the
                                    // placeholder, so every column still gets a cell.
                                    defaultVal
                                },
                                ColorPalette.fareText,
                                Color.White,
                                cellWidth = cellWidth,
                            )
                        }
                    }

                    // Total one-way fare: label + per-seat-class total.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White, RectangleShape),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The total row uses the same label-cell setup as the rows above.
                        ComposeSections.FareCell(
                            stringResource(R.string.label_total_one_way_fare),
                            ColorPalette.labelText,
                            ColorPalette.labelBackground,
                            11.sp,
                            cellWidth,
                            Color.White,
                            1,
                        )
                        // The total one-way fare is requested per seat class `code`; this content
                        // does no adding of its own, so the view model sets how the total is
                        // built.
                        fareState.value?.seatClassList?.seatClass?.forEach { seatClass ->
                            val totalOnWay = viewModel.getTotalOnWayFare(seatClass.code)
                            val defaultVal = stringResource(R.string.label_default_no_price)
                            val roundVal = stringResource(R.string.label_round_price_2)
                            ComposeSections.FareCell(
                                if (totalOnWay != null) {
                                    // The total uses the same grouping and suffix as the other
                                    // price cells, so values in one column read alike.
                                    NumberFormat.getNumberInstance(Locale.JAPAN).format(totalOnWay) +
                                        roundVal
                                } else {
                                    // A null total shows the placeholder, matching how missing
                                    // express prices are shown.
                                    defaultVal
                                },
                                ColorPalette.fareText,
                                Color.White,
                                cellWidth = cellWidth,
                            )
                        }
                    }
                }
            }
        }
    }
}
