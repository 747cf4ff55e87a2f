package app.compose.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colors.ColorBackground
import colors.ColorButton
import colors.ColorDivider
import colors.ColorTextDark
import colors.ColorTextGray
import colors.ColorTextLight
import colors.ColorWhite
import com.altezo.android.R
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TimetableDTO
import com.altezo.android.model.TorvofenTimetableDataSave
import events.ScreenActions

// The parts of CommuteScreensKt's screens that its file names but does not hold: the edit button of the my-data bar,
// one my-data page, the commuter route's header and the timetable information dialog's body.

/** Lists of more entries than this are cut until shown in full (the view model's expand flags). */
private const val COLLAPSED_ROWS = 5

/** The bar's edit/done button of the my-data screen. */
@Composable
fun EditModeButton(isEditMode: Boolean, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(stringResource(if (isEditMode) R.string.complete else R.string.edit), color = ColorButton, fontSize = 15.sp)
    }
}

/** The station selection's bar button (done in edit mode, else close) as app.timetable.select.StationScreenContent kind 3 calls it. */
fun TransitComposables.EditModeButton(changed: Int, composer: androidx.compose.runtime.Composer, onClick: () -> Unit, isEditMode: Boolean) =
    app.compose.resources.UiComponents.EditModeAction(isEditMode, onClick, composer, changed, 0)

/**
 * One tab of the my-data screen: the saved entries ([myDataList]) and the history ([histories]), each cut to its first
 * rows while its expand flag is false (a null flag: the list is short, no toggle). In [isEditMode] every row has a
 * delete button; [isFullMyData] notes that no more entries can be saved.
 */
@Composable
fun MyDataPage(
    isEditMode: Boolean,
    isFullMyData: Boolean,
    histories: List<*>?,
    myDataList: List<*>?,
    isExpandMyData: Boolean?,
    isExpandHistory: Boolean?,
    actions: ScreenActions,
) {
    Column(Modifier.fillMaxSize().background(ColorBackground).verticalScroll(rememberScrollState())) {
        MyDataSection(stringResource(R.string.label_my_data), myDataList, isExpandMyData, false, isEditMode, actions)
        if (isFullMyData) {
            Text(
                stringResource(R.string.msg_popup_max_data_save),
                Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                color = ColorTextLight,
                fontSize = 12.sp,
            )
        }
        MyDataSection(stringResource(R.string.label_history), histories, isExpandHistory, true, isEditMode, actions)
    }
}

@Composable
private fun MyDataSection(
    title: String,
    items: List<*>?,
    expanded: Boolean?,
    history: Boolean,
    isEditMode: Boolean,
    actions: ScreenActions,
) {
    Text(title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = ColorTextDark, fontSize = 13.sp, fontWeight = FontWeight.Bold)
    val all = items.orEmpty()
    if (all.isEmpty()) {
        Text(stringResource(R.string.label_no_registered_data), Modifier.padding(16.dp), color = ColorTextLight, fontSize = 13.sp)
        return
    }
    val shown = if (expanded == false) all.take(COLLAPSED_ROWS) else all
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp).background(ColorWhite, RoundedCornerShape(8.dp))) {
        shown.forEachIndexed { index, item ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(bookmarkLabel(item), Modifier.weight(1f), color = ColorTextDark, fontSize = 15.sp)
                if (isEditMode) {
                    TextButton(onClick = { actions.onDeleteItem(item, history) }) {
                        Text(stringResource(R.string.delete), color = ColorButton, fontSize = 13.sp)
                    }
                }
            }
            if (index < shown.size - 1) Divider(color = ColorDivider, thickness = 1.dp)
        }
    }
    if (expanded != null) {
        Text(
            stringResource(if (expanded) R.string.show_less else R.string.show_more),
            Modifier.fillMaxWidth().clickable { actions.onToggleExpand(items, history) }.padding(12.dp),
            color = ColorButton,
            fontSize = 13.sp,
        )
    }
}

/** The row text of a saved or history entry: a station or stop's name, a limited express, a flight's airports. */
fun bookmarkLabel(item: Any?): String = when (item) {
    is StationDTO -> item.name
    is TorvofenTimetableDataSave -> item.torvofenName
    is AirplaneTimetableDataSave -> "${item.fromWithArea} → ${item.toWithArea}"
    else -> item?.toString() ?: ""
}

/** The registered commuter route: its first and last stations and, when given, the station it passes through. */
@Composable
fun CommuterRouteHeader(firstStation: String, lastStation: String, childStation: String) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp).background(ColorWhite, RoundedCornerShape(8.dp)).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(firstStation, color = ColorTextDark, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.width(8.dp))
            Text("⇔", color = ColorTextGray, fontSize = 15.sp)
            Spacer(Modifier.width(8.dp))
            Text(lastStation, color = ColorTextDark, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        }
        if (childStation.isNotEmpty()) {
            Text(stringResource(R.string.label_via_station, childStation), color = ColorTextGray, fontSize = 13.sp)
        }
    }
}

/**
 * The timetable information dialog's body ([width] wide): the station, line and direction of [dto], the shown
 * [date], the timetable's [weekPattern] and [revisionDate], and a close button.
 */
@Composable
fun TimetableDialogContent(width: Dp, dto: TimetableDTO?, date: String, weekPattern: String, revisionDate: String, onClose: () -> Unit) {
    val info = dto?.timetableList?.timetable?.firstOrNull()?.timetableInfo
    Column(
        Modifier.width(width).background(ColorWhite, RoundedCornerShape(8.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        val station = info?.station?.let { it.stationName ?: it.name }
        if (!station.isNullOrEmpty()) Text(station, color = ColorTextDark, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        val line = listOfNotNull(info?.line?.let { it.lineName ?: it.name }, info?.direction?.let { it.directionName ?: it.name })
        if (line.isNotEmpty()) Text(line.joinToString(" "), color = ColorTextDark, fontSize = 15.sp)
        Text(date, color = ColorTextGray, fontSize = 13.sp)
        Text(weekPattern, color = ColorTextGray, fontSize = 13.sp)
        Text(stringResource(R.string.label_revision_date, revisionDate), color = ColorTextGray, fontSize = 13.sp)
        TextButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) {
            Text(stringResource(R.string.close), color = ColorButton)
        }
    }
}
