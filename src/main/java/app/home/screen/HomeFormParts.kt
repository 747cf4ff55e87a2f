package app.home.screen

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import app.compose.color.ColorPalette
import app.compose.theme.PlaceNotSetDialog
import com.altezo.android.R
import com.altezo.android.model.ConfigTransitDataView
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import listener.ErrorListener

// The pieces of the transit form (HomeScreenContent) that it calls, in the form of
// their calls there: the form's fields, rows and dialogs, the station choice's routes and the search's error listener.

/** The information line over the form (the detour line that the next search avoids); a tap on it runs [onClick]. */
@Composable
fun InformationText(text: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(ColorPalette.noticeBackground, RoundedCornerShape(6.dp))
            .border(1.dp, ColorPalette.noticeBorder, RoundedCornerShape(6.dp)).clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, Modifier.weight(1f), color = ColorPalette.noticeText, fontSize = 14.sp)
        Text("×", color = ColorPalette.noticeText, fontSize = 16.sp)
    }
}

/** The departure or arrival field: its label, the station's name or the hint; a tap opens the choice, the cross clears it. */
@Composable
fun StationField(isDeparture: Boolean, stationName: String?, modifier: Modifier, onClick: () -> Unit, onClear: () -> Unit) {
    Row(
        modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(8.dp))
            .border(1.dp, ColorPalette.border, RoundedCornerShape(8.dp)).clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(if (isDeparture) R.string.label_from else R.string.label_to), Modifier.width(48.dp),
            color = ColorPalette.subText, fontSize = 14.sp)
        Text(stationName ?: stringResource(R.string.hint_select_a_station), Modifier.weight(1f),
            color = if (stationName == null) ColorPalette.hint else ColorPalette.textColor, fontSize = 17.sp,
            fontWeight = if (stationName == null) null else FontWeight.Bold)
        if (stationName != null) Text("×", Modifier.clickable(onClick = onClear).padding(start = 8.dp), fontSize = 17.sp)
    }
}

/**
 * The date and time of the search: now, or the picked time with its kind (出発, 到着, 始発, 終電); a tap opens the
 * picker ([onClick]), and a picked time can be put back to now ([onReset]).
 */
@Composable
fun DateTimePicker(
    dateTime: Long?, dateSelectType: Int, typeTimeText: String, isSameDateTime: Boolean, onClick: () -> Unit, onReset: () -> Unit,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Row(Modifier.weight(1f).clickable(onClick = onClick).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                if (isSameDateTime || dateTime == null) stringResource(R.string.transit_now)
                else SimpleDateFormat("M/d(E) HH:mm", Locale.JAPAN).format(Date(dateTime)),
                color = ColorPalette.textColor, fontSize = 17.sp, fontWeight = FontWeight.Bold,
            )
            // now, departing, reads 現在時刻 alone
            if (!isSameDateTime || dateSelectType != 0) Text(typeTimeText, Modifier.padding(start = 8.dp), color = ColorPalette.textColor, fontSize = 17.sp)
        }
        if (!isSameDateTime) TextButton(onClick = onReset) { Text(stringResource(R.string.depart_at_current_time), fontSize = 13.sp) }
    }
}

/** The search's conditions (means of transport, express, walking speed, order, commuter pass); a tap opens their settings. */
@Composable
fun SearchConditionSection(config: ConfigTransitDataView, onClick: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(8.dp))
            .border(1.dp, ColorPalette.border, RoundedCornerShape(8.dp)).clickable(onClick = onClick).padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        listOf(listOf(config.trainImage to config.trainText, config.expressImage to null),
            listOf(config.walkImage to config.walkText, config.orderImage to config.orderText, config.passImage to config.passText)).forEach { line ->
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                line.forEach { (icon, text) ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(painterResource(icon), null, Modifier.size(20.dp))
                        if (text != null) Text(text, Modifier.padding(start = 4.dp), color = ColorPalette.textColor, fontSize = 13.sp)
                    }
                }
            }
        }
    }
}

/** The search button under the form. */
@Composable
fun FacilitySection(onClick: () -> Unit) {
    Button(
        onClick = onClick, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.primary),
    ) { SearchButtonContent(this, currentComposer, 0) }
}

/** The go-home choice (今すぐ帰る), which asks for the location after [onSelect]. */
@Composable
fun FacilityList(onSelect: (Int) -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {},
        text = {
            Column {
                Text(stringResource(R.string.go_home_btn), Modifier.fillMaxWidth().clickable { onSelect(0) }.padding(vertical = 12.dp))
            }
        },
    )
}

/** The home place isn't registered: PlaceNotSetDialog (home), whose 登録する runs [onSubscribe]. */
@Composable
fun FacilityEmptyState(onRetry: () -> Unit, onSubscribe: () -> Unit) = PlaceNotSetDialog(0) { if (it) onSubscribe() else onRetry() }

/**
 * LocationPermissionCheck's first step for each status (the transit shortcut 4, 今すぐ帰る 6, 終電で帰る 12): the
 * shortcut's pending transition is taken (it acts once), and the last search's highway bus goes, the coming search
 * from the location bringing its own.
 */
fun checkSearchHighwayBus(sharedViewModel: SharedViewModel, viewModel: TransitViewModel) {
    sharedViewModel.resetShortCutTransition()
    viewModel.clearHighwaybusSuccess()
}

/** The colour of the limit dialog's title and confirm button. */
val DialogTitleColor: Color get() = ColorPalette.primary

/** A dialog with a title, a message, a confirm button and, with [showCloseIcon], a close button. */
@Composable
fun ActionLabels(
    title: String, message: String, titleColor: Color, confirmText: String, showCloseIcon: Boolean, dismissOnClickOutside: Boolean,
    closeText: String, onClose: () -> Unit, onConfirm: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onClose,
        properties = DialogProperties(dismissOnClickOutside = dismissOnClickOutside),
        title = { Text(title, color = titleColor, fontWeight = FontWeight.Bold) },
        text = { Text(message, color = ColorPalette.dialogMessage) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText, color = titleColor, fontWeight = FontWeight.Bold) } },
        dismissButton = if (showCloseIcon) ({ TextButton(onClick = onClose) { Text(closeText, color = ColorPalette.cancelText) } }) else null,
    )
}

// The station choice (the root graph's SelectStationScreen?fromField) for each field, with the field numbers that its
// screen titles: 1 departure, 2 arrival, 0 a new via station, 7 and up the via station at that index less 7.
private fun NavController.chooseStation(fromField: Int) = navigate(String.format("SelectStationScreen?fromField=%s", fromField))

fun navigateToDepartureSelect(navigator: NavController) = navigator.chooseStation(1)

fun navigateToArrivalSelect(navigator: NavController) = navigator.chooseStation(2)

fun navigateToViaSelect(navigator: NavController) = navigator.chooseStation(0)

fun navigateToViaEdit(navigator: NavController, index: Any?) = navigator.chooseStation(7 + index as Int)

/**
 * The transit form's search-error listener (HomeScreenContent's actionHandler, ScreenLambda kind 13's fifth capture):
 * a search without a departure or an arrival doesn't start (AirportField.searchTransit), and the form tells which is
 * missing in its message dialog ([messageText]), with the view model's messages for a departure or arrival that the
 * search can't take (TransitBaseViewModel.handleFailSearchRoute, statuses 1 and 2).
 */
class SearchErrorListener(
    private val viewModel: TransitViewModel,
    private val messageText: MutableState<String?>,
    private val resources: Resources,
) : T3.i_2(), ErrorListener {
    override fun invoke() {
        messageText.value = resources.getString(if (viewModel.sfStation.value == null) R.string.transit_error_1 else R.string.transit_error_2)
    }
}
