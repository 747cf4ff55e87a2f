/*
 * Builds the Compose UI for a route card that lets the user pick departure-alarm times.
 * norikaeAlarmCard reads the route model's header cell for times and fare. It finds the first
 * station cell not labelled as the current location and shows its name with an estimated walk from
 * the current position. Below that it lays out the timeAlarms pairs as a three-column grid of
 * timeCheckRow cells. A tap yields a new list with one flag flipped, handed to onAlarmChecked, so
 * the caller owns the list and must pass the updated one back before anything changes on screen.
 * timeCheckRow holds no state; its icon, colours and tap handling follow only from its parameters.
 */
package app.alarm.ui

import U.*

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.google.android.gms.maps.model.LatLng
import format.formatPrice
import route.RouteLineItems
import theme.ColorBackgroundMain
import theme.ColorBackgroundSub
import theme.ColorBorder
import theme.ColorTextMain
import theme.ColorTextNotice
import theme.ColorTextSub
import theme.ColorTextWarning
import util.walkingSeconds
import androidx.compose.ui.text.font.FontWeight

/**
 * Draws one selectable time cell and reports taps through onChecked with the negation of disable,
 * so disable acts as the current selection flag. For example, disable = true and not busy shows
 * the checked icon, and a tap sends false.
 */
@Composable
fun timeCheckRow(
    checked: Boolean = false,
    time: String,
    busy: Boolean,
    disable: Boolean,
    attention: Boolean = false,
    secondChecked: Boolean = false,
    onChecked: (Boolean) -> Unit
) {
    // Background is the sub colour when the row is checked or busy, otherwise the main colour;
    // both branches paint the same small shape as the border.
    val col = if (checked) {
        ColorBackgroundSub
    } else {
        when {
            busy -> ColorBackgroundSub
            else -> ColorBackgroundMain
        }
    }

    // Checked rows get no click modifier at all, so they show no ripple and never call onChecked.
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(color = col, shape = MaterialTheme.shapes.small)
            .border(width = 1.dp, color = ColorBorder, shape = MaterialTheme.shapes.small)
            .padding(8.dp)
            .then(
                // only the selectable row reacts to taps
                if (checked) {
                    Modifier
                } else {
                    // Taps are swallowed while attention or busy is set, so in those states the
                    // row is tappable but reports nothing.
                    Modifier.clickable(onClick = {
                        if (!attention && !busy) {
                            onChecked(!disable)
                        }
                    })
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checked branch ignores busy, disable, attention and secondChecked and always shows
        // the disabled icon with sub-coloured text.
        if (checked) {
            Image(
                painter = painterResource(R.drawable.ic_cb_2_disable),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = time,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                color = ColorTextSub,
            )
        } else {
            // Icon choice, checked in this order: attention first, then busy, then disable.
            // attention with disable gives only_view. attention alone gives uncheck. busy gives
            // disable, except busy with both secondChecked and disable gives only_view. Otherwise
            // disable picks checked and its absence picks uncheck.
            val icon = if (attention) {
                if (disable) {
                    R.drawable.ic_cb_2_only_view
                } else {
                    R.drawable.ic_cb_2_uncheck
                }
            } else {
                if (busy) {
                    // secondChecked only matters here, when busy and disable are both true; in
                    // every other case it has no effect.
                    if (secondChecked && disable) {
                        R.drawable.ic_cb_2_only_view
                    } else {
                        R.drawable.ic_cb_2_disable
                    }
                } else {
                    if (disable) {
                        R.drawable.ic_cb_2_checked
                    } else {
                        R.drawable.ic_cb_2_uncheck
                    }
                }
            }
            Image(
                painter = painterResource(icon),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = time,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                color = if (busy) {
                    // Busy rows use the sub text colour to match their sub background.
                    ColorTextSub
                } else {
                    ColorTextMain
                },
            )
        }
    }
}

/**
 * Renders one route with its alarm-time grid. norikaeRouteModel.cellList must be non-empty with an
 * EKNorikaeRouteCellHeader first, or the cast below throws.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun norikaeAlarmCard(
    walkHome: Boolean,
    goByTaxi: Boolean,
    current: LatLng?,
    lastTime: Boolean,
    norikaeRouteModel: EKNorikaeRouteModel,
    useIcFare: Boolean,
    timeAlarms: List<Pair<String, Boolean>>,
    onAlarmChecked: (List<Pair<String, Boolean>>) -> Unit
) {
    // first() throws on an empty list and the hard cast throws if the first cell is another type,
    // so callers must supply a header-led list.
    val header = norikaeRouteModel.cellList.first() as EKNorikaeRouteCellHeader
    // The shown fare adds header.charge to either the IC or the basic fare. For example, basicFare
    // 170 plus charge 500 gives 670, which is then formatted into label_number_price.
    val fare = if (useIcFare) {
        header.basicFareIc + header.charge
    } else {
        header.basicFare + header.charge
    }

    // first station of the route that is not the current location
    val li = norikaeRouteModel.cellList.firstOrNull {
        // Cells are matched against the localised current_location string, so a station cell
        // carrying that label is skipped and the next station is used.
        it is EKNorikaeRouteCellStation && it.stationName != stringResource(id = R.string.current_location)
    } as? EKNorikaeRouteCellStation
    // Null when no station cell qualifies or it lacks a coordinate; in that case the walk text
    // stays empty.
    val current2 = li?.coordinate?.coordinate

    // Empty string unless both the device position and the station coordinate are known. Otherwise
    // walkingSeconds is divided by 60 to fill text_time_walk, e.g. 600 seconds becomes 10.
    val walk = run {
        if (current == null || current2 == null) {
            return@run ""
        }

        stringResource(id = R.string.text_time_walk, walkingSeconds(current, current2) / 60)
    }

    // The outer Column stacks the route summary above the alarm section.
    Column {
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(color = ColorBackgroundMain)
                .padding(horizontal = 12.dp)
                .padding(top = 8.dp, bottom = 4.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = header.departureTimeFormat,
                    fontSize = 23.sp,
                    fontWeight = FontWeight.Bold,
                    color = ColorTextMain,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painter = painterResource(R.drawable.ic_arrow_right_2),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = header.arrivalTimeFormat,
                    fontSize = 23.sp,
                    fontWeight = FontWeight.Bold,
                    color = ColorTextMain,
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The price text sits directly after the arrival time in the same row, not aligned
                // to the end.
                Text(
                    text = stringResource(
                        id = R.string.label_number_price,
                        formatPrice(fare.toString())
                    ),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    color = ColorTextMain,
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // The nearest-station row shows the label, the chosen station name (empty when none
            // was found), a line icon and the walk text computed above.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.label_nearest_station),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    color = ColorTextMain,
                    modifier = Modifier.background(
                        color = ColorBackgroundSub
                    ).padding(
                        horizontal = 8.dp,
                        vertical = 6.dp
                    )
                )
                Spacer(
                    modifier = Modifier.width(8.dp)
                )
                Text(
                    text = li?.stationName ?: "",
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    color = ColorTextMain,
                )
                Spacer(
                    modifier = Modifier.width(8.dp)
                )
                Image(
                    painter = painterResource(R.drawable.ic_line_4),
                    contentDescription = null
                )
                Spacer(
                    modifier = Modifier.width(8.dp)
                )
                Text(
                    text = walk,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    color = ColorTextMain,
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // FlowRow wraps the route line items onto further lines when they exceed the card
            // width.
            FlowRow(
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.Center
            ) {
                RouteLineItems(norikaeRouteModel)
            }
        }
        // weight(1f) lets this section take the height left over by the summary inside the
        // enclosing column.
        Column(modifier = Modifier.weight(1f).background(color = ColorBorder)) {
            Spacer(
                modifier = Modifier.height(24.dp)
            )
            Text(
                text = stringResource(id = R.string.label_departure_alarm_notice),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                color = ColorTextNotice,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)
            )
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            // Three fixed columns with 12dp gaps both ways; item count and order follow timeAlarms
            // exactly.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Every cell is drawn unchecked and not busy, so its icon depends only on
                // attention (taxi or walk-home) and the pair's Boolean.
                items(timeAlarms) { item ->
                    timeCheckRow(
                        checked = false,
                        time = item.first,
                        busy = false,
                        disable = item.second,
                        attention = goByTaxi || walkHome
                    ) {
                        // Returns early for taxi or walk-home routes, matching the attention flag
                        // that already blocks taps inside timeCheckRow.
                        if (goByTaxi || walkHome) {
                            return@timeCheckRow
                        }

                        // The Boolean passed in by timeCheckRow is ignored; the new state is
                        // derived by flipping item.second here instead.
                        val newlist = timeAlarms.map {
                            // Pairs compare by value, so if timeAlarms holds duplicate entries
                            // with the same time and flag, one tap flips all of them.
                            if (it == item) {
                                item.first to !item.second
                            } else {
                                it
                            }
                        }

                        // Only the new list is reported; the grid redraws only once the caller
                        // supplies it as timeAlarms again.
                        onAlarmChecked(newlist)
                    }
                }
            }
            // Walk-home and taxi routes get a warning; walk-home wins when both are set, and the
            // last-train notice appears only when neither applies.
            if (walkHome || goByTaxi) {
                Spacer(
                    modifier = Modifier.height(8.dp)
                )
                Text(
                    text = stringResource(
                        id = if (walkHome) {
                            // Both warning texts share the same style, so only the string resource
                            // differs between the two cases.
                            R.string.msg_this_route_can_be_walked_home
                        } else {
                            R.string.msg_this_route_can_be_go_by_taxi
                        }
                    ),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    color = ColorTextWarning,
                    lineHeight = 19.5.sp,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)
                )
            } else if (lastTime) {
                // 最終列車の場合
                Spacer(
                    modifier = Modifier.height(8.dp)
                )
                // Uses the same warning style as the walk-home and taxi messages above.
                Text(
                    text = stringResource(id = R.string.msg_last_train_alarm_list_overtime),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    color = ColorTextWarning,
                    lineHeight = 19.5.sp,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)
                )
            }
        }
    }
}
