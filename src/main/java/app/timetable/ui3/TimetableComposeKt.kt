/*
 * Draws a train timetable page in Compose: drawTimetableList stacks line traffic, per-line
 * messages, the train list or an empty notice, and the comment section, while drawTrainRow draws
 * one train inside that list. The lowered drawTrainRow is what TimetableItemLambda calls; it opens
 * a restart group and registers TimetableRowComposable so the same row can be redrawn with
 * identical arguments. A row tap builds a ListenerCallback with the row index and invokes it. The
 * shared timetableData state decides both the list content and the header's end padding.
 */
package app.timetable.ui3

import U.*

import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.widget.NestedScrollView
import com.altezo.android.R
import com.altezo.android.model.TimetableDTO
import app.compose.color.ColorPalette
import app.compose.common.emptyView
import app.transit.result.ExpandableLineInfo
import app.compose.modifier.debouncedClickable
import app.compose.resources.UiComponents.stringResource
import listener.AdViewHolder
import timetable.ui.ListenerCallback
import app.data.ColorLookup
import app.state.commentSection
import app.state.hourLabel
import app.state.timetableList
import lowered.call

/**
 * Draws one train: an optional hour header, then a tappable card with note chip and time on the
 * left, kind, train name and platform in the middle, and an arrow at the end. isFirst only shrinks
 * the gap above the header; isLast squares the bottom corners and adds a closing divider.
 */
@Composable
fun drawTrainRow(
    index: Int,
    data: TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData,
    trainName: String?,
    isFirst: Boolean,
    isLast: Boolean,
    listener: AdViewHolder
) {
    // Both the hour text and the header flag come from stationTo's time, so a null stationTo or
    // time means no header.
    val to = data.stationTo
    val hour = to?.time?.hour
    val showHour = to?.time?.headerTime == true
    if (showHour) {
        // The first row gets 8 dp above its header, every later row 16 dp.
        Spacer(Modifier.height(if (!isFirst) 16.dp else 8.dp))
        // A row whose time has the header flag but a null hour still draws a header, with an empty
        // label.
        hourLabel(hour.orEmpty())
        Spacer(Modifier.height(8.dp))
    }
    // Top corners are rounded under an hour header, bottom corners only when no divider follows.
    Column(
        Modifier
            .fillMaxWidth()
            .background(
                ColorPalette.rowBackground,
                RoundedCornerShape(
                    topStart = if (showHour) 12.dp else 0.dp,
                    topEnd = if (showHour) 12.dp else 0.dp,
                    bottomEnd = if (!isLast) 12.dp else 0.dp,
                    bottomStart = if (!isLast) 12.dp else 0.dp
                )
            )
            .padding(horizontal = 16.dp)
    ) {
        Spacer(Modifier.height(16.dp))
        // The whole row is the click target; each click creates a ListenerCallback for this row's
        // index with 1 and invokes it at once.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .debouncedClickable(onClick = object : () -> Unit {
                    override fun invoke() {
                        ListenerCallback(listener, index, 1).invoke()
                    }
                }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // The note chip appears only when trainNote is non-null; an empty string still
                // draws an empty chip.
                data.trainNote?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .background(ColorPalette.noteBackground, RoundedCornerShape(14.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        style = TextStyle(
                            color = ColorPalette.textPrimary,
                            fontSize = 10.sp,
                            fontWeight = FontWeight(400)
                        )
                    )
                }
                Text(
                    text = data.getTime(),
                    style = TextStyle(
                        color = ColorPalette.textPrimary,
                        fontSize = 21.sp,
                        fontWeight = FontWeight(700)
                    )
                )
            }
            Spacer(Modifier.width(16.dp))
            // weight(1f, true) gives this column all width left after the time column, spacers and
            // arrow, so long names wrap here instead of pushing the arrow out.
            Column(
                Modifier.weight(1f, true),
                verticalArrangement = Arrangement.spacedBy(3.dp)
            ) {
                val kind = data.kind.orEmpty()
                // The kind is drawn in its palette colour, falling back to the "0" palette and then to grey.
                val kindPalette = data.kindPalette
                // With no palette key the kind uses the normal text colour, not grey; for example
                // a key "3" with no colour tries "0", and only if that is also missing falls back
                // to #A9A9A9.
                val kindColor = if (kindPalette == null) {
                    ColorPalette.textPrimary
                } else {
                    var kp = ColorLookup.getColor(kindPalette, true)
                    if (kp == null) kp = ColorLookup.getColor("0", true)
                    // Color.parseColor throws IllegalArgumentException on a string it cannot read,
                    // so every colour string ColorLookup returns must be in a form it accepts.
                    ComposeColor(Color.parseColor(kp ?: "#A9A9A9"))
                }
                Text(
                    text = kind,
                    style = TextStyle(
                        color = kindColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight(700)
                    )
                )
                // A null trainName shows as empty text; longer names stop at three lines and end
                // with an ellipsis.
                Text(
                    text = trainName.orEmpty(),
                    color = ColorPalette.textPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight(400),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                // The Row is always emitted; only its platform text depends on platformName being
                // non-empty.
                Row {
                    val platform = data.platformName
                    if (!platform.isNullOrEmpty()) {
                        // The platform name is inserted into the platform_number_fillable string
                        // resource.
                        Text(
                            text = stringResource(R.string.platform_number_fillable, data.platformName),
                            style = TextStyle(
                                color = ColorPalette.platformText,
                                fontSize = 11.sp,
                                fontWeight = FontWeight(400)
                            )
                        )
                    }
                }
            }
            Spacer(Modifier.width(8.dp))
            Image(painter = painterResource(R.drawable.ic_arrow_blue), contentDescription = null)
        }
        Spacer(Modifier.height(16.dp))
        // Only the last row gets the divider, matching the square bottom corners chosen for it
        // above.
        if (isLast) {
            Divider(color = ColorPalette.dividerColor, thickness = 0.5.dp)
        }
    }
}

/**
 * Lays out the page top to bottom: line traffic and line messages, then the train list, a filter
 * notice or a generic empty view, and finally the comment section. When showTimeBar is false,
 * nothing is drawn between the messages and the comments.
 */
@Composable
fun drawTimetableList(
    showTimeBar: Boolean,
    showFilterEmpty: Boolean,
    timeMillis: Long,
    lineCode: String,
    items: List<TimetableDTO.TimetableList.Timetable.TimetableInfo.Line?>?,
    directionName: String,
    timetableData: MutableState<List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?>>,
    scrollView: NestedScrollView,
    scrollY: MutableState<Int>,
    timeBarSelected: MutableState<String>,
    listener: AdViewHolder
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.screenBackground)
    ) {
        // The end padding widens while timetable rows are present.
        Column(
            modifier = Modifier.padding(
                start = 12.dp,
                end = if (timetableData.value.isNotEmpty()) 30.dp else 12.dp
            )
        ) {
            // showLineTraffic receives lineCode and is drawn first, even when there are no
            // timetable rows.
            showLineTraffic(lineCode)
            // A null items list skips all messages; null entries, and lines whose getListMessage
            // returns null or empty, add neither spacer nor panel.
            if (items != null) {
                for (line in items) {
                    val messages = line?.getListMessage()
                    if (!messages.isNullOrEmpty()) {
                        Spacer(Modifier.height(8.dp))
                        // The title falls back from lineName to name and then to an empty string;
                        // orEmpty binds to name only, so a non-null lineName always wins.
                        val name = line?.lineName ?: line?.name.orEmpty()
                        ExpandableLineInfo(
                            stringResource(R.string.line_message, name),
                            messages
                        )
                    }
                }
            }
        }
        if (showTimeBar) {
            if (timetableData.value.isNotEmpty()) {
                // Row content is TimetableItemLambda, holding directionName, the same
                // timetableData state and the listener, wrapped by rememberComposableLambda;
                // timetableList also gets the scroll view plus the scroll and time-bar states.
                timetableList(
                    timeMillis,
                    timetableData,
                    scrollView,
                    scrollY,
                    timeBarSelected,
                    rememberComposableLambda(-1, true, TimetableItemLambda(directionName, timetableData, listener))
                )
            } else {
                // With no rows, showFilterEmpty picks the bold filter message over the generic
                // no-result empty view.
                if (showFilterEmpty) {
                    Text(
                        text = stringResource(R.string.empty_filter_train_timetable),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        style = TextStyle(
                            color = ColorPalette.textPrimary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight(700)
                        )
                    )
                } else {
                    emptyView(text = stringResource(R.string.msg_empty_result_search_train))
                }
            }
        }
        // The comment section is drawn in every case, below whichever content was chosen above.
        Column(modifier = Modifier.padding(horizontal = 12.dp)) {
            commentSection(listener)
        }
    }
}

/**
 * [drawTrainRow] as lowered code calls it (TimetableItemLambda): a restart group around the row, which
 * TimetableRowComposable replays with the same arguments.
 */
@JvmName("drawTrainRowLowered")
fun drawTrainRow(
    index: Int,
    data: TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData,
    trainName: String?,
    isFirst: Boolean,
    isLast: Boolean,
    listener: AdViewHolder,
    composer: Composer,
    changed: Int
) {
    // The fixed key identifies this group to the composer; changed carries the caller's change
    // flags into restart.call.
    val restart = composer.startRestartGroup(-1497013594)
    restart.call(changed) { drawTrainRow(index, data, trainName, isFirst, isLast, listener) }
    // endRestartGroup returns null when nothing in the group can trigger a restart; otherwise
    // TimetableRowComposable is registered with the same arguments and changed value for
    // recomposition.
    restart.endRestartGroup()?.updateScope(TimetableRowComposable(index, data, trainName, isFirst, isLast, listener, changed))
}
