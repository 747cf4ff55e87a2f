package app.compose.theme

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import capture.ScreenCaptureController
import capture.ScreenCaptureLayout
import colors.ColorBackground
import colors.ColorButton
import colors.ColorDivider
import colors.ColorTextDark
import colors.ColorTextGray
import colors.ColorWhite
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.CommuteSettingViewModel
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.bumptech.glide.AppUtils
import org.koin.androidx.compose.koinViewModel
import utils.ToggleSwitch

// What ComposeScreensKt's screens (the commuter-pass settings, the place history, the capture layouts) name:
// their rows and bars, and the view models' members under the names the screens call.

/** The place history's row: [icon], the place's [name], a check when it is the chosen place, a rule unless [isLast]. */
@Composable
fun PlaceHistoryItem(icon: Int, name: String, isSelected: Boolean, isLast: Boolean, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(icon), contentDescription = null)
            Spacer(Modifier.width(8.dp))
            Text(name, Modifier.weight(1f), color = ColorTextDark, fontSize = 15.sp)
            if (isSelected) Image(painterResource(R.drawable.ic_check), contentDescription = null)
        }
        if (!isLast) Divider(color = ColorDivider, thickness = 1.dp)
    }
}

/** A notice with one OK button ([onConfirm]); with [dismissible] a tap outside closes it through [onDismiss]. */
@Composable
fun MessageDialog(dismissible: Boolean, title: String, content: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = { if (dismissible) onDismiss() },
        title = { Text(title, fontWeight = FontWeight.Bold) },
        text = { Text(content) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok), color = ColorButton) } },
    )
}

/** The pass page's root navigation and shared view model (its caller's), through which its content opens the pickers. */
val LocalCommutePickers = staticCompositionLocalOf<Pair<NavController, SharedViewModel>?> { null }

/**
 * The commuter-pass settings: each registered pass (its route and expiry date; a tap on the date marks it as the one
 * the date picker sets, through [onItemClick], and opens the date picker; in edit mode a delete button), the fare
 * deduction switch, and the expiry alarm's switch and days, whose tap opens the choice of days (free members cannot
 * switch the alarm on). The screen takes the pickers' answers; back from a picker, the answers are cleared so that no
 * other screen takes them, and every change raises [hasChanges].
 */
@Composable
fun CommuteSettingContent(
    isEditMode: MutableState<Boolean>,
    commuterAlarmFlag: State<Boolean>,
    stateFare: State<Boolean>,
    isFreeUser: State<Boolean>,
    commuterAlarmTime: State<Int>,
    onItemClick: (Int) -> Unit,
    selectedIndex: MutableIntState,
    hasChanges: MutableState<Boolean>,
) {
    val viewModel: CommuteSettingViewModel = koinViewModel()
    val commutes = viewModel.commuteData.collectAsState()
    LaunchedEffect(viewModel) { if (viewModel.commuteData.value == null) viewModel.getData() }
    val pickers = LocalCommutePickers.current
    val picking = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (picking.value) {
            picking.value = false
            hasChanges.value = true
            pickers?.second?.run { resetDateSelected(); resetTimeAlarm() }
        }
    }
    val open = { route: String -> pickers?.first?.let { picking.value = true; it.navigate(route) } }
    Column(Modifier.fillMaxWidth().background(ColorBackground).verticalScroll(rememberScrollState()).padding(12.dp)) {
        Column(Modifier.fillMaxWidth().background(ColorWhite, RoundedCornerShape(8.dp))) {
            commutes.value.orEmpty().forEachIndexed { index, commute ->
                val route = commute.parseCommuter()
                Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text("${route["first_station"].orEmpty()} ⇔ ${route["last_station"].orEmpty()}", color = ColorTextDark, fontSize = 15.sp)
                        Text(
                            if (commute.date > 0) AppUtils.formatDate(commute.date, "yyyy年MM月dd日(E)") else stringResource(R.string.button_select_date),
                            Modifier.clickable {
                                selectedIndex.intValue = index
                                onItemClick(index)
                                open("CalendarScreen?dateDate=${commute.date.takeIf { it > 0 } ?: System.currentTimeMillis()}&calendarType=0")
                            }.padding(top = 4.dp),
                            color = ColorButton,
                            fontSize = 13.sp,
                        )
                    }
                    if (isEditMode.value) {
                        TextButton(onClick = {
                            viewModel.removeCommute(commute.commuterRegistKey)
                            hasChanges.value = true
                        }) { Text(stringResource(R.string.delete), color = ColorButton) }
                    }
                }
                Divider(color = ColorDivider, thickness = 1.dp)
            }
        }
        Spacer(Modifier.padding(6.dp))
        Column(Modifier.fillMaxWidth().background(ColorWhite, RoundedCornerShape(8.dp))) {
            SettingSwitchRow(stringResource(R.string.regular_route_fare_deduction), stateFare.value, true) {
                viewModel.setFareFlag()
                hasChanges.value = true
            }
            Divider(color = ColorDivider, thickness = 1.dp)
            SettingSwitchRow(stringResource(R.string.regular_route_date_alarm), commuterAlarmFlag.value, !isFreeUser.value) {
                viewModel.setCommuterAlarmFlag()
                hasChanges.value = true
            }
            Divider(color = ColorDivider, thickness = 1.dp)
            Row(Modifier.fillMaxWidth().clickable(!isFreeUser.value) { open("WheelPickerRoute?itemSelected=${commuterAlarmTime.value}") }.padding(12.dp)) {
                Text(stringResource(R.string.regular_route_alert_time_title), Modifier.weight(1f), color = ColorTextDark, fontSize = 15.sp)
                Text(stringResource(R.string.label_days_before, commuterAlarmTime.value), color = ColorTextGray, fontSize = 15.sp)
            }
        }
    }
}

@Composable
private fun SettingSwitchRow(label: String, checked: Boolean, enabled: Boolean, onToggle: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = ColorTextDark, fontSize = 15.sp)
        ToggleSwitch(checked, enabled) { onToggle() }
    }
}

/**
 * The commuter-pass settings' bottom bar: the edit/done switch of the pass list and the save button, which stores
 * the settings (and reschedules the expiry alarms when a date or alarm changed) while there are unsaved changes.
 */
@Composable
fun CommuteSettingBottomBar(isEditMode: MutableState<Boolean>, hasChanges: MutableState<Boolean>) {
    val viewModel: CommuteSettingViewModel = koinViewModel()
    Row(Modifier.fillMaxWidth().background(ColorWhite).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = { isEditMode.value = !isEditMode.value }) {
            Text(stringResource(if (isEditMode.value) R.string.complete else R.string.edit), color = ColorButton)
        }
        Spacer(Modifier.weight(1f))
        TextButton(
            enabled = hasChanges.value,
            onClick = {
                viewModel.saveListCommute(viewModel.isChangeCommute.value)
                hasChanges.value = false
            },
        ) { Text(stringResource(R.string.save), color = if (hasChanges.value) ColorButton else ColorTextGray, fontWeight = FontWeight.Bold) }
    }
}

/**
 * The scrolling capture layout: header, then the content's header, list and times, then footer, captured as one
 * (capture.ScreenCaptureLayout with no list source). [scrollViewState] holds a platform scroll view where a screen
 * has one; the Compose layout captures its own content.
 */
@Composable
fun ScreenCaptureScrollLayout(
    modifier: Modifier,
    screenCaptureController: ScreenCaptureController,
    scrollViewState: MutableState<View?>,
    onCaptured: (Bitmap, Uri?) -> Unit,
    header: @Composable () -> Unit,
    contentHeader: @Composable () -> Unit,
    contentList: @Composable () -> Unit,
    contentTime: @Composable () -> Unit,
    footer: @Composable () -> Unit,
) = ScreenCaptureLayout(null, modifier, screenCaptureController, onCaptured, header, {
    Column {
        contentHeader()
        contentList()
        contentTime()
    }
}, footer)

// The view models' members under the names the screens call.

/** The chosen alarm days ([SharedViewModel.setItemSelected]). */
fun SharedViewModel.setTimeAlarm(days: Int) = setItemSelected(days)

/** Hides the invalid-pass notice. */
fun CommuteSettingViewModel.resetInvalid() = onResetInvalid()

/** The date picked for the pass at [target] (the row last tapped) becomes its expiry date. */
fun CommuteSettingViewModel.onDateSelected(selected: Pair<Boolean, Long>?, target: Int) {
    if (selected == null) return
    val commute = commuteData.value?.getOrNull(target) ?: return
    updateDateExpired(commute.commuterRegistKey, selected.second)
}

/** The alarm days picked on the notification screen (-1 or null: nothing picked). */
fun CommuteSettingViewModel.onTimeAlarmSelected(days: Int?) {
    if (days != null && days >= 0) setCommuterAlarmTime(days)
}

/** Marks the settings as edited (or saved): the edit state the screen and the save read. */
fun CommuteSettingViewModel.setChanged(changed: Boolean) {
    _isChangeCommute.value = changed
}

/** A station or stop of the history becomes the chosen place. */
fun HomePlaceViewModel.onHistoryClick(station: StationDTO) = updatePlaceSelected(station)

/** A spot of the history becomes the chosen place. */
fun HomePlaceViewModel.onSpotClick(spot: StationDTO) = updatePlaceSelected(spot)

/** The place's id as the history compares it ([StationDTO.getCustomId]). */
val StationDTO.customId: String get() = getCustomId()

/** Whether the place is a bus stop ([StationDTO.isBus]). */
val StationDTO.isBus: Boolean get() = isBus()
