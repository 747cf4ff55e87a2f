/*
 * Draws one route result as a row with three parts: a weighted column, an attention icon and a
 * trailing arrow. The column holds the departure and arrival times with optional badges, a summary
 * line of duration, fare and transfer count, and the route's sections. The header supplies the
 * times, duration and transfer count, and the model is handed only to RouteSections. Each of the
 * three booleans turns one badge on, and the Ref's element only fades the attention icon, which
 * keeps its space either way.
 */
package app.route.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteModel
import kotlin.jvm.internal.Ref

@Composable
fun RouteCellContent(
    view: Ref.BooleanRef,
    context: EKNorikaeRouteCellHeader,
    recyclerView: EKNorikaeRouteModel,
    topMargin: Long,
    isFast: Boolean,
    hasHeight: Boolean,
    hasMeasuredBounds: Boolean
) {
    // The start padding is 12 dp and the end padding 4 dp. The trailing spacer and two icons take
    // their natural width first, and the weighted box gets whatever is left.
    Row(
        modifier = Modifier.padding(start = 12.dp, end = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With fill set to true the box takes exactly the remaining width, so long content inside
        // it is squeezed rather than pushing the icons off the row.
        Box(
            modifier = Modifier.weight(1.0f, fill = true).padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Departure and arrival use the same 21 sp bold style, so the pair reads as
                    // one time span around the arrow.
                    Text(
                        text = context.departureTime.time.getTime(),
                        style = TextStyle(
                            color = ColorPalette.textPrimary,
                            fontSize = 21.sp,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                        )
                    )
                    // Equal 6 dp gaps on both sides keep the arrow centred between the two times.
                    Spacer(modifier = Modifier.width(6.dp))
                    Image(
                        painter = painterResource(com.altezo.android.R.drawable.ic_arrow_next_station),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = context.arrivalTime.time.getTime(),
                        style = TextStyle(
                            color = ColorPalette.textPrimary,
                            fontSize = 21.sp,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                        )
                    )
                    // This 16 dp gap stays in the row even when no badge follows.
                    Spacer(modifier = Modifier.width(16.dp))
                    // The fast badge has no leading spacer, so it sits right after the 16 dp gap.
                    // Each later badge brings its own 4 dp spacer only when it is shown. For
                    // example, with isFast false and hasMeasuredBounds true, the low-fare icon
                    // starts 20 dp after the arrival time.
                    if (isFast) {
                        Image(
                            painter = painterResource(com.altezo.android.R.drawable.ic_fast),
                            contentDescription = null
                        )
                    }
                    // When hasMeasuredBounds is true the low-fare drawable appears, always after
                    // the fast badge and before the easy one.
                    if (hasMeasuredBounds) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(com.altezo.android.R.drawable.ic_low_fare),
                            contentDescription = null
                        )
                    }
                    // When hasHeight is true the easy drawable is shown last in the badge row.
                    if (hasHeight) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(com.altezo.android.R.drawable.ic_easy),
                            contentDescription = null
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // SpaceBetween spreads the three groups and two dividers across the width left
                // after the 40 dp end padding. The first group is therefore flush left and the
                // last group ends 40 dp short of the right edge.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(end = 40.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val totalTimeHour = context.totalTime.hour
                        // The hour part is left out when it is zero or empty
                        if (totalTimeHour != "0" && totalTimeHour.length > 0) {
                            // The test compares exact text, so "0" and "" hide the hour but a
                            // value such as "00" is still shown. With hour "1" and min "05", the
                            // line reads the hour, the hour label, the minutes and the minutes
                            // label.
                            Text(
                                text = totalTimeHour,
                                style = TextStyle(
                                    color = ColorPalette.textSecondary,
                                    fontSize = 13.sp,
                                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                                )
                            )
                            Text(
                                text = stringResource(com.altezo.android.R.string.hour),
                                style = TextStyle(
                                    color = ColorPalette.textSecondary,
                                    fontSize = 13.sp,
                                    fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                                )
                            )
                        }
                        // The minutes part is always drawn, whether or not the hour part is
                        // present.
                        Text(
                            text = context.totalTime.min,
                            style = TextStyle(
                                color = ColorPalette.textSecondary,
                                fontSize = 13.sp,
                                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                            )
                        )
                        Text(
                            text = stringResource(com.altezo.android.R.string.minutes),
                            style = TextStyle(
                                color = ColorPalette.textSecondary,
                                fontSize = 13.sp,
                                fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                            )
                        )
                    }
                    // Each divider is 12 dp tall and 1 dp thick, and SpaceBetween places it like
                    // any other child between the groups.
                    VerticalDivider(
                        modifier = Modifier.height(12.dp),
                        thickness = 1.dp,
                        color = ColorPalette.textSecondary
                    )
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The Long fare is turned into a string before util.formatFare handles it.
                        // The result is followed by the yen label, and both share a 16 sp line
                        // height and start alignment.
                        Text(
                            text = util.formatFare(topMargin.toString()),
                            style = TextStyle(
                                color = ColorPalette.textSecondary,
                                fontSize = 13.sp,
                                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                                textAlign = TextAlign.Start,
                                lineHeight = 16.sp
                            )
                        )
                        Text(
                            text = stringResource(com.altezo.android.R.string.text_8_yen),
                            style = TextStyle(
                                color = ColorPalette.textSecondary,
                                fontSize = 13.sp,
                                fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                                textAlign = TextAlign.Start,
                                lineHeight = 16.sp
                            )
                        )
                    }
                    VerticalDivider(
                        modifier = Modifier.height(12.dp),
                        thickness = 1.dp,
                        color = ColorPalette.textSecondary
                    )
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The transfer count is printed with toString between the transit and
                        // times labels, so a route with no transfers shows "0".
                        Text(
                            text = stringResource(com.altezo.android.R.string.transit),
                            style = TextStyle(
                                color = ColorPalette.textSecondary,
                                fontSize = 13.sp,
                                fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                            )
                        )
                        Text(
                            text = context.transferCount.toString(),
                            style = TextStyle(
                                color = ColorPalette.textSecondary,
                                fontSize = 13.sp,
                                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                            )
                        )
                        Text(
                            text = stringResource(com.altezo.android.R.string.times),
                            style = TextStyle(
                                color = ColorPalette.textSecondary,
                                fontSize = 13.sp,
                                fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                            )
                        )
                    }
                }
                // An 8 dp gap separates the summary line from the section list below it.
                Spacer(modifier = Modifier.height(8.dp))
                // The route model reaches the screen only through RouteSections, drawn inside
                // OpenBusLinkAction.Container with null and 0 as its first two arguments.
                OpenBusLinkAction.Container(null, 0) {
                    RouteSections(recyclerView)
                }
            }
        }
        // The 4 dp spacer plus the attention icon's 3 dp end padding set the distance from the
        // weighted box to the arrow.
        Spacer(modifier = Modifier.width(4.dp))
        // The icon is always laid out and only faded by view.element, so the arrow never shifts. A
        // Ref.BooleanRef is a plain holder rather than Compose state, so a changed element shows
        // only when this recomposes for some other reason.
        Image(
            painter = painterResource(com.altezo.android.R.drawable.ic_traffic_attention),
            contentDescription = null,
            modifier = Modifier.padding(end = 3.dp).alpha(if (view.element) 1.0f else 0.0f)
        )
        // The arrow drawable has no modifier and sits at the far right of the row, just inside the
        // 4 dp end padding.
        Image(
            painter = painterResource(com.altezo.android.R.drawable.ic_arrow),
            contentDescription = null
        )
    }
}
