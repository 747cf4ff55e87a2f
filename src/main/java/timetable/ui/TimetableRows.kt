/*
 * Draws a transit line's timetable screen in Compose: a title and any line notices, then one row
 * per departure inside a time bar layout, then a footer. renderTimetableScreen walks the shared
 * timetable list and, for each entry, works out two flags from its position and its neighbour:
 * whether it is the first row and whether the next row continues the same hour group.
 * renderTimetableDataRow uses those flags to draw an hour header above a group and to round only
 * the outer corners, so each hour reads as one card. Row taps go back to the AdViewHolder with the
 * row's index. The lowered overload lets callers that pass a Composer and a changed mask reach the
 * same composable.
 */
package timetable.ui

import lowered.call
import U.*

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.widget.NestedScrollView
import com.altezo.android.R
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableInfo.Line
import app.compose.color.clo_background
import app.compose.color.clo_grey
import app.compose.color.clo_line
import app.compose.color.clo_sign
import app.compose.color.clo_white
import app.compose.common.EmptyMessage
import app.compose.modifier.clickableWithoutRipple
import app.transit.result.TransitInfoRow
import listener.AdViewHolder
import timetable.components.TimetableFooter
import timetable.components.TimetableHourHeader
import timetable.components.TimetableTimeBarLayout
import timetable.line.LineTitle
import java.util.Locale

/**
 * Keeps no state of its own; everything the screen shows comes in through parameters and the
 * MutableState holders.
 */
object TimetableRows {

    /** [renderTimetableDataRow] as lowered callers (TimetableRowItem) call it, with the composer. */
    @JvmStatic
    @JvmName("renderTimetableDataRowLowered")
    fun renderTimetableDataRow(
        index: Int, data: TimetableData, dateTime: Boolean, isUpOrDown: Boolean, listener: AdViewHolder,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) = composer.call(changed) { renderTimetableDataRow(index, data, dateTime, isUpOrDown, listener) }

    @Composable
    fun renderTimetableDataRow(
        index: Int,
        data: TimetableData,
        dateTime: Boolean,
        isUpOrDown: Boolean,
        listener: AdViewHolder,
    ) {
        val time = data.stationTo?.time
        val hour = time?.hour
        val minute = time?.min
        // A null time or headerTime counts as no header, so the row then joins the card of the row
        // above.
        val isShowHeader = time?.headerTime == true
        if (isShowHeader) {
            // dateTime is true only for the list's first row, which gets the smaller 8dp gap above
            // its header.
            Spacer(modifier = Modifier.height(if (dateTime) 8.dp else 16.dp))
            TimetableHourHeader(
                hour ?: ""
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Top corners round only under a header; bottom corners round only on an hour group's last
        // row, where isUpOrDown is false, so consecutive rows join into one card.
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(
                clo_white,
                RoundedCornerShape(
                    topStart = if (isShowHeader) 12.dp else 0.dp,
                    topEnd = if (isShowHeader) 12.dp else 0.dp,
                    bottomEnd = if (!isUpOrDown) 12.dp else 0.dp,
                    bottomStart = if (!isUpOrDown) 12.dp else 0.dp
                )
            )
            .padding(horizontal = 16.dp)) {
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithoutRipple { listener.onTimetableClick(index) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Prints the hour, then two-digit minutes: hour 7 and minute 5 give "7:05". The
                // fixed locale keeps the digit style the same on every device setting.
                val null_check = String.format(Locale.JAPAN, "%d:%02d", hour?.toInt(), minute?.toInt())
                Text(
                    null_check,
                    style = TextStyle(color = clo_grey, fontSize = 21.sp, fontWeight = FontWeight(700))
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        data.stationTo?.name() ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        color = clo_grey,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                    // Only the first sign is shown, and only when the list holds at least one.
                    if(data.signList != null && data.signList?.sign?.isNotEmpty() == true){
                        Text(
                            data.signList?.sign?.first() ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            color = clo_sign,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3
                        )
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_blue),
                    contentDescription = null
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The divider is drawn between rows of a group only, never under its last one, matching
            // the rounded bottom corners.
            if(isUpOrDown){
                Divider(color = clo_line, thickness = 0.5.dp)
            }
        }
    }

    @Composable
    fun renderTimetableScreen(
        dateTime: Boolean,
        dateFormat: Long,
        lineCode: String,
        infoLines: List<Line?>?,
        timetableData: MutableState<List<TimetableData>>,
        scrollView: NestedScrollView,
        scrollY: MutableState<Int>,
        timeBarSelected: MutableState<Boolean?>,
        listener: AdViewHolder,
    ) {
        // Holds the whole screen on the background colour, so the gaps between hour cards show it.
        Column(modifier = Modifier.fillMaxWidth().background(clo_background)) {
            val infoLine = infoLines
            Column(
                modifier = Modifier
                    .padding(start = 12.dp, end = if (timetableData.value.isNotEmpty()) 30.dp else 12.dp)
            ) {
                LineTitle(lineCode)
                if (infoLine != null) {
                    for (line in infoLine) {
                        // A line gets a notice row only if its message list is non-empty; null
                        // lines and null lists are skipped.
                        val status = !line?.getListMessage().isNullOrEmpty()
                        if (status) {
                            Spacer(modifier = Modifier.height(8.dp))
                            val lineNameStr =
                                line?.lineName ?: line?.name ?: ""
                            TransitInfoRow(
                                stringResource(R.string.line_message, lineNameStr),
                                line?.getListMessage()
                            )
                        }
                    }
                }
            }
            // With dateTime false, only the title, the notices and the footer are drawn.
            if (dateTime) {
                if (timetableData.value.isNotEmpty()) {
                    TimetableTimeBarLayout(dateFormat, timetableData, scrollView, scrollY, timeBarSelected) {
                        timetableData.value.forEachIndexed { index, item ->
                            renderTimetableDataRow(
                                index,
                                item,
                                index == 0,
                                index != timetableData.value.lastIndex &&
                                    timetableData.value[index + 1].stationTo?.time?.headerTime != true,
                                listener
                            )
                        }
                    }
                } else {
                    // Shown in place of the time bar when dateTime is true but the list is empty.
                    EmptyMessage(stringResource(R.string.empty_bus_timetable))
                }
            }
            Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                TimetableFooter(listener)
            }
        }
    }

}
