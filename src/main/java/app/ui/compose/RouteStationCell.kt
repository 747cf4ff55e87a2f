/*
 * Renders one station row of a route detail list as a fixed 80dp time column followed by the
 * station name. One test, neither departure nor highlighted, decides the column's background, its
 * vertical alignment, the time text colour, whether a second departure row appears and whether a
 * divider is drawn. Content reads the three constructor values directly and keeps no Compose state
 * of its own.
 */
package app.ui.compose

import U.*

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteCellStation

/**
 * 路线详情行中的站点单元格。
 * 起点站（isDeparture = true）显示发车时刻，终点站显示到达时刻，
 * 途经站点（非高亮）同时显示两者。
 */
class RouteStationCell(
    private val isDeparture: Boolean,
    private val highlighted: Boolean,
    private val station: EKNorikaeRouteCellStation
) {
    /**
     * Must be called from a composable context; its output depends only on the constructor values
     * and string resources.
     */
    @Composable
    fun Content() {
        // The outer row adds 2dp padding on every side, so the time column and the name sit inside
        // that inset.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Background comes before padding, so the 9.5dp vertical padding lies inside the
            // coloured area; plain cells push their content to the bottom, accent cells centre it.
            Row(
                modifier = Modifier
                    .width(80.dp)
                    .fillMaxHeight()
                    .background(
                        if (!isDeparture && !highlighted) ColorPalette.CellBackground
                        else ColorPalette.AccentBackground
                    )
                    .padding(horizontal = 0.dp, vertical = 9.5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = if (!isDeparture && !highlighted) Alignment.Bottom
                else Alignment.CenterVertically
            ) {
                // End alignment keeps each time and its label flush right within the 80dp column,
                // even when the two time rows differ in width.
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    Row(
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Every cell that is not the departure shows the arrival time here,
                        // including a plain intermediate cell, whose departure time comes in the
                        // second row.
                        val timeText = if (isDeparture)
                            station.departureTimeFormat else station.arrivalTimeFormat
                        Text(
                            text = timeText,
                            color = if (!isDeparture && !highlighted) ColorPalette.TextDefault
                            else ColorPalette.TextOnAccent,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        // The label follows the same isDeparture test as the time, so the time and
                        // its label always agree.
                        val labelText = if (isDeparture) stringResource(R.string.label_departure)
                        else stringResource(R.string.label_arrival)
                        Text(
                            text = labelText,
                            color = if (!isDeparture && !highlighted) ColorPalette.TextDefault
                            else ColorPalette.TextOnAccent,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    // 途经站点在到达时刻下方再显示发车时刻
                    if (!isDeparture && !highlighted) {
                        // Only this time text sets a line height, 17sp; otherwise it repeats the
                        // first row's size, weight and default colour.
                        Row(
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = station.departureTimeFormat,
                                style = TextStyle(
                                    color = ColorPalette.TextDefault,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 17.sp
                                )
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                            Text(
                                text = stringResource(R.string.label_departure),
                                color = ColorPalette.TextDefault,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }
            // The divider appears only for plain cells, between the time column and the station
            // name.
            if (!isDeparture && !highlighted) {
                VerticalDivider()
            }
            // As the only weighted child in the row, the name takes all width left after the time
            // column and any divider; the 2f value would matter only against other weights.
            Text(
                text = station.stationName,
                modifier = Modifier
                    .weight(2f)
                    .padding(horizontal = 12.dp),
                style = TextStyle(
                    color = ColorPalette.StationNameText,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
