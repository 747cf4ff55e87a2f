package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.getLiveData
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.ui2.AppUiUtils
import com.altezo.android.R
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import lowered.call
import lowered.callValue
import lowered.colorOf

/**
 * Helpers that many screens call: strings and weights for lowered code, the app's message, confirmation and
 * dismiss dialogs, dividers and the proxy that wraps a web view boundary object in its interface.
 */
object UiHelpers {
    /**
     * The timetable station selection in edit mode (its caller:
     * app.timetable.select.TimetableSelectScreen): the bookmarks (premium; otherwise the offer, [onPremium]) and the
     * history of train stations ([isTrain]) or bus stops, each row with a delete that stores both lists at once
     * ([onSave]: history, bookmarks, as copies: the view model's lists are its stores' own, which it fills in place).
     * [selectedItems] holds the rows deleted in this edit, which go off at once: the view model reloads the stored lists
     * into the same list objects, which its state passes on as no change.
     */
    @Composable
    @JvmStatic
    fun renderBookmarkSection(
        isTrain: Boolean, isPremium: Boolean, bookmarks: List<com.altezo.android.model.StationDTO>,
        history: List<com.altezo.android.model.StationDTO>,
        onSave: (List<com.altezo.android.model.StationDTO>, List<com.altezo.android.model.StationDTO>) -> Unit,
        selectedItems: androidx.compose.runtime.MutableState<List<com.altezo.android.model.StationDTO>>, onPremium: () -> Unit,
    ) = androidx.compose.foundation.lazy.LazyColumn {
        val deleted = selectedItems.value
        fun List<com.altezo.android.model.StationDTO>.shown() = stations.StationLists.visibleStations(this, isTrain).filter { s -> deleted.none { it === s } }
        item { Text(stringResource(R.string.select_station_bookmark), Modifier.padding(16.dp), fontWeight = FontWeight.Bold) }
        if (!isPremium) {
            item { Text(stringResource(R.string.msg_required_premium_timetable), Modifier.fillMaxWidth().clickable { onPremium() }.padding(16.dp)) }
        } else {
            val shown = bookmarks.shown()
            items(shown.size) { i -> EditRow(shown[i].name ?: "") { selectedItems.value += shown[i]; onSave(history.toList(), bookmarks - shown[i]) } }
        }
        item { Text(stringResource(R.string.label_history), Modifier.padding(16.dp), fontWeight = FontWeight.Bold) }
        val shown = history.shown()
        items(shown.size) { i -> EditRow(shown[i].name ?: "") { selectedItems.value += shown[i]; onSave(history - shown[i], bookmarks.toList()) } }
    }

    /** A line of an edited list: its [text] and the delete button ([onDelete]). */
    @Composable
    private fun EditRow(text: String, onDelete: () -> Unit) {
        androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            Text(text, Modifier.weight(1f))
            TextButton(onClick = onDelete) { Text(stringResource(R.string.delete)) }
        }
        HorizontalDivider()
    }

    /** A near station's row of the map search's sheet (LazyItemRenderer kind 2): its name and distance, marked when [isSelected]. */
    @Composable
    @JvmStatic
    fun renderStationItem(station: com.altezo.android.model.EKStationDTO, isSelected: Boolean, onClick: () -> Any?) =
        androidx.compose.foundation.layout.Row(
            Modifier.fillMaxWidth().background(if (isSelected) ColorPalette.lightGray else Color.Transparent)
                .clickable { onClick() }.padding(horizontal = 12.dp, vertical = 16.dp),
        ) {
            Text(station.stationName ?: "", Modifier.weight(1f), fontWeight = if (isSelected) FontWeight.Bold else null)
            Text(stringResource(R.string.label_range_m, station.distance.toString()))
        }

    /** A button that fills [modifier]'s width at its bottom (the map search's この駅を指定する): [text]; [onClick] while [enabled]. */
    @Composable
    @JvmStatic
    fun renderTextButton(modifier: Modifier, text: String, onClick: () -> Any?, enabled: Boolean) =
        androidx.compose.foundation.layout.Box(modifier, contentAlignment = androidx.compose.ui.Alignment.BottomCenter) {
            androidx.compose.material3.Button({ onClick() }, Modifier.fillMaxWidth().padding(bottom = 12.dp), enabled) { Text(text) }
        }


    /**
     * A dialog with a [title], a [message] and two buttons: [confirmButtonText] runs [onConfirm], [dismissButtonText]
     * (and back or a tap outside) runs [onDismissRequest].
     */
    @Composable
    fun ConfirmDialog(
        title: String,
        message: String,
        confirmButtonText: String,
        dismissButtonText: String,
        onDismissRequest: () -> Unit,
        onConfirm: () -> Unit,
    ) = AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmButtonText) } },
        dismissButton = { TextButton(onClick = onDismissRequest) { Text(dismissButtonText) } },
        title = { Text(title) },
        text = { Text(message) },
    )

    /** Moves the map to [target] at [zoom]'s level and records it as the map's centre ([address] holds it). */
    @JvmStatic
    fun moveCamera(
        state: com.google.maps.android.compose.CameraPositionState,
        zoom: androidx.compose.runtime.MutableFloatState,
        address: androidx.compose.runtime.MutableState<Any?>,
        target: com.google.android.gms.maps.model.LatLng,
    ) = app.compose.resources.UiComponents.updateCameraPosition(state, zoom, address, target)

    /** [handler] seen through [type], or null when there is none. */
    @JvmStatic
    fun newProxy(type: Class<*>, handler: Any?): Any? =
        (handler as? InvocationHandler)?.let { Proxy.newProxyInstance(type.classLoader, arrayOf(type), it) }

    @JvmStatic fun string(composer: Composer, id: Int): String = composer.callValue(0) { stringResource(id) }
    @JvmStatic fun getString(composer: Composer, id: Int): String = string(composer, id)

    @JvmStatic
    fun formatString(id: Int, formatArgs: Array<out Any?>, composer: Composer): String =
        composer.callValue(0) { stringResource(id, *formatArgs.map { it ?: "" }.toTypedArray()) }

    /**
     * The word a saved search shows for its kind (search type 0 departure, 1 arrival, 2 first train, 3 last train),
     * as the bookmarks show it; another type gives an empty label.
     */
    @JvmStatic
    fun getBookmarkDisplayLabel(searchType: Int, context: android.content.Context): String = when (searchType) {
        0 -> context.getString(R.string.bookmark_disp_departure)
        1 -> context.getString(R.string.bookmark_disp_reach)
        2 -> context.getString(R.string.bookmark_disp_fast)
        3 -> context.getString(R.string.bookmark_disp_last)
        else -> ""
    }

    /** The weight of the texts that lead a route cell (bold), and of the ones that follow them (medium). */
    @JvmStatic fun primaryWeight(): FontWeight = FontWeight.Bold
    @JvmStatic fun secondaryWeight(): FontWeight = FontWeight.Medium

    /** Logs a user action of [category] once when it enters the composition. */
    @JvmStatic
    fun logEvent(category: String, action: String, label: String?, value: Any?, composer: Composer, changed: Int) =
        composer.call(0) {
            LaunchedEffect(category, action, label) { AppUiUtils.logInfo("event $category/$action label=$label value=$value") }
        }

    @Composable
    @JvmStatic
    fun renderDivider() {
        HorizontalDivider(color = ColorPalette.divider)
    }

    @JvmStatic
    @JvmName("renderDividerLowered")
    fun renderDivider(composer: Composer, changed: Int) = composer.call(0) { renderDivider() }

    /** A bold title with two lines of explanation under it, centred. */
    @JvmStatic
    fun renderTitleWithSubtitles(
        modifier: Modifier, title: String, subtitle1: String, subtitle2: String, composer: Composer, changed: Int,
    ) = composer.call(0) {
        Column(modifier.padding(16.dp)) {
            Text(title, Modifier.fillMaxWidth(), color = ColorPalette.titleText, fontSize = 16.sp,
                fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Spacer(Modifier.height(8.dp))
            Text(subtitle1, Modifier.fillMaxWidth(), color = ColorPalette.subText, fontSize = 13.sp, textAlign = TextAlign.Center)
            Text(subtitle2, Modifier.fillMaxWidth(), color = ColorPalette.subText, fontSize = 13.sp, textAlign = TextAlign.Center)
        }
    }

    /** [renderMessageDialog] as the account page calls it: [closeCall] labels the button, which runs [action]. */
    @Composable
    operator fun invoke(title: String?, message: String, closeCall: String, action: () -> Any?) =
        renderMessageDialog(title, message, { action() }, closeCall)

    /** A message with one close button; [dismissible] lets a tap outside close it too. */
    @Composable
    @JvmStatic
    fun renderMessageDialog(
        title: String?,
        message: String,
        onDismiss: () -> Unit,
        closeLabel: String? = null,
        dismissible: Boolean = true,
    ) {
        AlertDialog(
            onDismissRequest = { if (dismissible) onDismiss() },
            confirmButton = {
                TextButton(onClick = onDismiss) {
                    Text(closeLabel ?: stringResource(R.string.close), color = ColorPalette.dialogButtonColor)
                }
            },
            title = title?.let { { Text(it, fontWeight = FontWeight.Bold) } },
            text = { Text(message, color = ColorPalette.dialogMessage) },
        )
    }

    @JvmStatic
    @JvmName("renderMessageDialogLowered")
    fun renderMessageDialog(
        title: String?, message: String, onDismiss: () -> Unit, closeLabel: String?, dismissible: Boolean,
        composer: Composer, changed: Int, default: Int,
    ) = composer.call(0) {
        renderMessageDialog(title, message, onDismiss, closeLabel, (default shr 4) and 1 != 0 || dismissible)
    }

    /**
     * An information sheet (ScreenLambda 0, a train's information): [title] and [description]; a
     * tap outside or its close runs [onDismiss]. The arguments after it (an icon, a flag) keep their defaults here.
     */
    @JvmStatic
    fun InfoBottomSheet(
        title: String, description: String, onDismiss: () -> Unit, icon: Any?, flag: Boolean, composer: Composer, changed: Int, default: Int,
    ) = composer.call(0) { renderMessageDialog(title, description, onDismiss) }

    /**
     * A question sheet (ScreenLambda 0, searching a route from a train): [title], [message], the
     * [positiveLabel] button that runs [onPositive] and the [negativeLabel] one that runs [onDismiss].
     */
    @JvmStatic
    fun ConfirmBottomSheet(
        title: String, message: String, icon: Any?, positiveLabel: String, negativeLabel: String, onDismiss: () -> Unit,
        onPositive: () -> Unit, composer: Composer, changed: Int, default: Int,
    ) = composer.call(0) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(title) },
            text = { Text(message) },
            confirmButton = { TextButton(onClick = onPositive) { Text(positiveLabel, color = ColorPalette.dialogButtonColor) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(negativeLabel, color = ColorPalette.dialogButtonColor) } },
        )
    }

    /**
     * A question with a confirm button in [confirmButtonColor] (red for destructive actions) and a cancel button;
     * [shouldRestartApp] is the caller's: its confirm action restarts the app.
     */
    @Composable
    @JvmStatic
    fun renderConfirmationDialog(
        title: String? = null,
        message: String,
        confirmButtonColor: Color,
        confirmButtonLabel: String,
        isRedBackground: Boolean = false,
        shouldRestartApp: Boolean = false,
        dismissible: Boolean = true,
        dismissButtonColor: Color = ColorPalette.cancelText,
        dismissButtonLabel: String? = null,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit,
    ) {
        AlertDialog(
            onDismissRequest = { if (dismissible) onDismiss() },
            confirmButton = {
                TextButton(onClick = onConfirm) {
                    Text(
                        confirmButtonLabel,
                        color = if (isRedBackground) ColorPalette.deleteButtonColor else confirmButtonColor,
                        fontWeight = FontWeight.Bold,
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(dismissButtonLabel ?: stringResource(R.string.cancel), color = dismissButtonColor)
                }
            },
            title = title?.let { { Text(it, fontWeight = FontWeight.Bold) } },
            text = { Text(message, color = ColorPalette.dialogMessage) },
        )
    }

    @JvmStatic
    @JvmName("renderConfirmationDialogLowered")
    fun renderConfirmationDialog(
        title: String?, message: String, confirmButtonColor: Any?, confirmButtonLabel: String, isRedBackground: Boolean,
        shouldRestartApp: Boolean, dismissible: Boolean, dismissButtonColor: Any?, dismissButtonLabel: String?,
        onDismiss: () -> Unit, onConfirm: () -> Unit, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.call(0) {
        renderConfirmationDialog(
            title, message, colorOf(confirmButtonColor), confirmButtonLabel, isRedBackground, shouldRestartApp,
            (default shr 6) and 1 != 0 || dismissible,
            if ((default shr 7) and 1 != 0) ColorPalette.cancelText else colorOf(dismissButtonColor),
            dismissButtonLabel, onDismiss, onConfirm,
        )
    }

    /**
     * A notice with two actions ([firstLabel] runs [onFirst], [secondLabel] runs [onSecond]); a tap outside runs
     * [onDismiss]. The screenshot popup of the route result offers share and view this way.
     */
    @JvmStatic
    fun renderTwoActionDialog(
        title: String?, message: String, firstLabel: String, secondLabel: String, onDismiss: () -> Unit,
        onFirst: () -> Unit, onSecond: () -> Unit, composer: Composer, changed: Int,
    ) = composer.call(0) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onFirst) {
                    Text(firstLabel, color = ColorPalette.dialogButtonColor, fontWeight = FontWeight.Bold)
                }
            },
            dismissButton = {
                TextButton(onClick = onSecond) { Text(secondLabel, color = ColorPalette.dialogButtonColor) }
            },
            title = title?.let { { Text(it, fontWeight = FontWeight.Bold) } },
            text = { Text(message, color = ColorPalette.dialogMessage) },
        )
    }

    /** A message with one button labelled [buttonLabel] that runs [onClick] (a tap outside runs it too). */
    @JvmStatic
    fun renderAlertDialog(message: String, buttonLabel: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        composer.call(0) { renderMessageDialog(null, message, onClick, buttonLabel) }

    /** A notice with one button that closes it. */
    @JvmStatic
    fun renderDismissDialog(message: String, title: String?, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        composer.call(0) { renderMessageDialog(title, message, onDismiss) }

    /** SentReportRoute: the report of a station, line and direction (app.screens.SentReportContent). */
    @JvmStatic
    fun renderSentReportScreen(
        navController: androidx.navigation.NavController, stationName: String, line: String, lineId: String, direction: String,
        viewModel: com.altezo.android.viewmodel.SentReportViewModel?, composer: Composer, changed: Int,
    ) = composer.call(changed) { app.screens.SentReportContent(navController, stationName, line, lineId, direction, viewModel) }

    // The cells of an alarm's route (app.brirarel.TransitComposables): lowered forms.

    /** A station of the route: [type] 1 its departure, 2 its arrival, 3 a stop on the way (app.ui.compose.RouteStationCell). */
    @JvmStatic
    fun renderRouteStation(cell: com.altezo.android.model.route.EKNorikaeRouteCellStation, type: Int, composer: Composer, changed: Int) =
        composer.call(changed) { app.ui.compose.RouteStationCell(type == 1, type != 3, cell).Content() }

    /**
     * A ride or walk between two stations (app.ui.compose.RouteLineCell): the line's palette colour, its kind's icon and
     * [transferInfo] after its name; [nextType] is the type of the cell after it.
     */
    @JvmStatic
    fun renderRouteLine(
        line: com.altezo.android.model.route.EKNorikaeRouteCellLine, transferInfo: String, nextType: Int,
        composer: Composer, changed: Int,
    ) = composer.call(changed) {
        val railType = if (line.isTaxi) 1 else line.railType
        val code = line.sectionPalette?.let { app.data.ColorLookup.getColor(it, false) ?: app.data.ColorLookup.getColor("0", false) }
        val lineColor = if (code == null) ColorPalette.TextDefault else Color(android.graphics.Color.parseColor(code))
        val iconRes = when (railType) {
            0 -> R.drawable.ic_line_airplane
            1 -> if (line.isTaxi) R.drawable.ic_taxi else R.drawable.ic_line_bus
            3 -> if (line.isTorvofen) R.drawable.ic_line_torvofen else R.drawable.ic_line_train
            else -> R.drawable.ic_line_walk
        }
        val state = androidx.compose.runtime.remember(railType) { androidx.compose.runtime.mutableIntStateOf(railType) }
        app.ui.compose.RouteLineCell(lineColor, nextType, line, state, iconRes, if (railType == 3) lineColor else ColorPalette.TextDefault, transferInfo)
    }

    /** Where one train runs on as another line: the column's bar in the line before's [upper] and the line after's [lower] colour. */
    @JvmStatic
    fun renderColorLegend(upper: Long, lower: Long, composer: Composer, changed: Int) = composer.call(changed) {
        androidx.compose.foundation.Canvas(Modifier.padding(start = 72.dp).height(24.dp).width(8.dp)) {
            val half = size.copy(height = size.height / 2f)
            drawRect(colorOf(upper), size = half)
            drawRect(colorOf(lower), androidx.compose.ui.geometry.Offset(0f, half.height), half)
        }
    }

    /**
     * The bus tab of the timetable search (app.timetable.SearchScreenContentLambda kind 0):
     * app.timetable.TimetableSearchTab for buses.
     */
    @JvmStatic
    fun renderTimetableScreen(
        navController: androidx.navigation.NavController, tabNavController: androidx.navigation.NavHostController,
        viewModel: com.altezo.android.viewmodel.TimetableViewModel?, pageViewModel: com.altezo.android.viewmodel.FacilityNearPageViewModel?,
        searchDate: androidx.compose.runtime.MutableLongState, forceSearching: androidx.compose.runtime.MutableState<Boolean>,
        sharedViewModel: com.altezo.android.viewmodel.SharedViewModel, openCalendar: () -> Unit, composer: Composer, changed: Int,
    ) = composer.call(changed) {
        app.timetable.TimetableSearchTab(
            false, navController, tabNavController, viewModel ?: androidx.hilt.navigation.compose.hiltViewModel(),
            pageViewModel ?: androidx.hilt.navigation.compose.hiltViewModel(), searchDate, forceSearching, openCalendar, sharedViewModel,
        )
    }

    /** A bus stop's search (app.timetable.BackupTimetableSearchTask): its lines and directions on the tab graph, for [date]. */
    @JvmStatic
    fun searchTimetable(tabNavController: androidx.navigation.NavController, station: com.altezo.android.model.StationDTO?, date: Long) {
        if (station != null) tabNavController.navigate("bus_lines_directions/%s/%s/%s".format(android.net.Uri.encode(station.name), android.net.Uri.encode(station.code), date))
    }
}
