/*
 * Shows a route's transfer alarms, schedules them with the system alarm clock and cancels them,
 * driven by flags held in TransitAlarmViewModel. TransitAlarmScreen collects the view model's
 * state flows; when onScheduleAlarm or onCancelAlarm turns true during composition, it schedules
 * each alarm through AlarmManager or calls cancelAllAlarms, then goes back with a toast message
 * through showToastAndGoBack. AlarmListContent lists the alarms and picks the bottom button, and a
 * tapped row opens AlarmListScaffold's dialog. The index shared by the timer, the list and the
 * dialog lives in alarmIndex. Scheduling and cancelling build the same receiver intent with the
 * list position as request code, so a cancel matches only alarms that kept the position they were
 * scheduled at.
 */
package app.alarm2

import U.*

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.context
import app.compose.theme.TrackScreen as logScreenView
import app.compose.color.ColorPalette
import app.compose.theme.TransitResultUtils
import app.text.SearchUiHelpers.formatDateWith
import app.ui.UiHelpers
import app.ui.dialog.BannerAdViews.EkAdBanner as BannerAdView
import lowered.call
import screen.BaseScreen
import theme.BackgroundColor
import com.altezo.android.R
import com.altezo.android.model.AlarmDTO
import com.altezo.android.service.alarm.AlarmNotificationReceiver
import com.altezo.android.viewmodel.TransitAlarmViewModel
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * An arrow image whose whole area calls onBack; it has no content description.
 */
@Composable
fun BackButton(onBack: () -> Unit) {
    Image(
        painter = painterResource(id = R.drawable.ic_arrow_left),
        contentDescription = null,
        modifier = Modifier.clickable(onClick = onBack)
    )
}

@Composable
fun AlarmListScaffold(
    alarmIsOn: Boolean,
    indexRoute: Int,
    dto: AlarmDTO,
    list: List<AlarmDTO>,
    onOvertimeChange: (Int, Int, Int) -> Unit,
    onRemove: (Int) -> Unit,
    onAdd: () -> Unit
) {
    // The width is read outside the Dialog and handed to its content.
    val dialogWidth = dialogWidth()
    // Back presses and outside taps are ignored and onDismissRequest does nothing, so the dialog
    // closes only when a callback clears the caller's flag; usePlatformDefaultWidth = false lets
    // the computed width apply instead of the platform's.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // Arguments are positional, so their order must match AlarmSettingDialogContent's
        // parameters; onAdd comes before indexRoute here.
        AlarmSettingDialogContent(dialogWidth, alarmIsOn, dto, onAdd, indexRoute, list, onOvertimeChange, onRemove)
    }
}

@Composable
fun SetAlarmButton(
    enabled: Boolean,
    onClick: (() -> Unit)? = null
) {
    // The button is always filled, in MainColor when enabled and DisabledButtonColor otherwise; a
    // null onClick makes a tap do nothing.
    val text = stringResource(R.string.support_alarm_set)
    AppButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        text = text,
        textColor = ButtonTextColor,
        disabledTextColor = ButtonDisabledTextColor,
        background = SolidColor(if (enabled) MainColor else DisabledButtonColor),
        enabled = enabled,
        onClick = { onClick?.invoke() }
    )
    // Called from the composable body, so the impression is logged on every composition of the
    // button, not once per screen.
    logImpression("transit_alarm-transfer", "free_alarm-transfer")
}

@Composable
fun ClickableText(
    text: String,
    color: Color = ButtonTextColor,
    fontSize: TextUnit = 17.sp,
    weight: FontWeight = FontWeight.Normal,
    onClick: (() -> Unit)? = null
) {
    // The clickable modifier is always attached, so the row takes taps even when onClick is null.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .clickable { onClick?.invoke() },
        color = color,
        fontSize = fontSize,
        fontWeight = weight,
        textAlign = TextAlign.Center
    )
}

/**
 * Screen for one route's alarms, or, with indexRoute -1, the alarms already set; all dialogs and
 * side effects are driven by the view model's flows and the local states below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TransitAlarmScreen(
    navController: NavController,
    indexRoute: Int,
    model: TransitAlarmViewModel = hiltViewModel()
) {
    val ctx = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Cast to MutableState<Any?> when it is given to AlarmDataLoader.
    val selectedAlarm = remember { mutableStateOf<AlarmDTO?>(null) }
    val permissionDialog = remember { mutableStateOf(false) }
    val showAlarmDialog = remember { mutableStateOf(false) }
    val showWarning = remember { mutableStateOf(false) }
    // Index shared by the timer, the overtime pass in AlarmListContent, row taps and the lead-time
    // dialog; the last writer wins.
    val alarmIndex = remember { mutableIntStateOf(0) }
    val isShowSettingPermissionDialog by model.isShowSettingPermissionDialog.collectAsState()
    val isModeCancel by model.isModeCancel.collectAsState()
    val positionSelected by model.positionSelected.collectAsState()
    val dataSelected by model.dataSelected.collectAsState()
    val isOpenConfirmCancelAlarm by model.isOpenConfirmCancelAlarm.collectAsState()
    val isOverrideAlarmSet by model.isOverrideAlarmSet.collectAsState()
    val isAlarmExpired by model.isAlarmExpired.collectAsState()
    val isShowWarningSetAlarm by model.isShowWarningSetAlarm.collectAsState()
    val isModeOverride by model.isModeOverride.collectAsState()
    val isPast by model.isPast.collectAsState()
    val alarmList by model.alarmList.collectAsState()

    // Runs on every composition, so a non-empty list keeps raising permissionDialog; the schedule
    // and cancel branches and the back handlers lower it again.
    when {
        alarmList.isNotEmpty() -> {
            permissionDialog.value = true
        }

        else -> {}
    }
    // Reading the flag during composition makes the scheduling run on the composition that sees it
    // true; it is cleared through the view model before the work starts.
    if (model.onScheduleAlarm.collectAsState().value) {
        permissionDialog.value = false
        model.resetFlagScheduleAlarm()
        val alarms = model.getAlarmListSet().orEmpty()
        val currentTime = System.currentTimeMillis()
        for (i in alarms.indices) {
            val alarm = alarms[i]
            // The id is overwritten before the skip checks, so every entry in the list gets it,
            // scheduled or not.
            alarm.id = "CustomId9999"
            // Disabled alarms and alarms with a lead time of 0 are not scheduled.
            if (!alarm.isEnabled || alarm.alarmBeforeTime == 0) continue
            // Type 3 is keyed to arrival time, every other type to departure time.
            var time = if (alarm.type == 3) alarm.arrivalTime else alarm.departureTime
            // A missing time becomes 0, which the next check always skips, since the current time
            // is past 0.
            time = time ?: 0L
            if (currentTime >= time) continue
            // Alarms whose computed firing time is already past are skipped.
            var scheduledTime = alarm.getAlarmTime2()
            if (scheduledTime < currentTime) continue
            // An alarm that would fire within a second is moved to the next day
            if (scheduledTime < System.currentTimeMillis() + 1000) {
                scheduledTime += 24 * 60 * 60 * 1000L
            }
            val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The action and receiver class must match those in cancelAllAlarms; the extras carry
            // what the receiver shows and do not take part in matching.
            val intent = Intent(ctx, AlarmNotificationReceiver::class.java).apply {
                action = "com.altezo.android.ACTION_NOTIFICATION"
                putExtra("alarmType", alarm.type)
                putExtra("alarmStationName", alarm.stationName)
                putExtra("alarmDepartureTime", alarm.departureTime)
                putExtra("alarmArrivalTime", alarm.arrivalTime)
                putExtra("alarmNextLineName", alarm.nextLineName)
                putExtra("alarmOrder", alarm.order)
                putExtra("id", alarm.id)
                putExtra("indexRoute", indexRoute)
                putExtra("platform", alarm.platformName)
            }
            // The request code is the list position; FLAG_UPDATE_CURRENT replaces the extras of an
            // existing pending intent with the same code and intent.
            val pending = PendingIntent.getBroadcast(
                ctx, i, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // The same pending intent serves as both the alarm-clock show intent and the
            // operation.
            alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(scheduledTime, pending), pending)
            // The firing time is logged in a yyyy/MM/dd HH:mm:ss pattern with the Japanese locale.
            val sdf = formatDateWith(Date(scheduledTime), "yyyy/MM/dd HH:mm:ss", Locale.JAPAN)
            logSaveResult("Setting alarm: Alarm ${i + 1} is $sdf")
        }
        // Saving, the message and the return happen only when the list had entries, even if every
        // entry was skipped above.
        if (alarms.isNotEmpty()) {
            model.saveBriraRel()
            // The toast text depends on whether any alarm exceeds the overtime limit.
            val resId = if (model.isExistAlarmOverTime()) {
                R.string.msg_I_set_a_transfer_alarm_in_case_existed_overtime
            } else {
                R.string.msg_I_set_a_transfer_alarm
            }
            val message = stringResource(resId)
            // Navigation is posted 500 ms later on the main looper rather than run during
            // composition.
            Handler(Looper.getMainLooper()).postDelayed({
                showToastAndGoBack(navController, message)
            }, 500L)
        }
        // Loading is cleared whether or not anything was scheduled.
        model.setLoading(false)
    }
    if (model.onCancelAlarm.collectAsState().value) {
        permissionDialog.value = false
        model.resetFlagCancelAlarm()
        // The toast and the return to the previous screen happen only when cancelAllAlarms reports
        // something removed.
        val ok = cancelAllAlarms(ctx, model, indexRoute)
        if (ok) {
            val msg = stringResource(R.string.msg_the_alarm_was_deleted)
            showToastAndGoBack(navController, msg)
        }
    }
    // confirmValueChange returns false while the lead-time dialog is up, so the sheet refuses
    // state changes during that time.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { !showAlarmDialog.value }
    )
    // The route's alarms (or, with index -1, the alarms already set) load once, with the time-option and override
    // collectors (AlarmDataLoader).
    LaunchedEffect(Unit) {
        @Suppress("UNCHECKED_CAST")
        AlarmDataLoader(indexRoute, model, sheetState, selectedAlarm as androidx.compose.runtime.MutableState<Any?>, ctx).load(this)
    }
    // The timer (AlarmTimerStarter): every 3 s the alarm at alarmIndex whose time has passed is switched
    // off, until the last alarm's time has passed (the list then counts as expired).
    val timerRunning = remember { mutableStateOf(true) }
    // Holds the timer's coroutine so that AlarmTimerStarter can manage it.
    val timerJob = remember { mutableStateOf<kotlinx.coroutines.Job?>(null) }
    // Refreshed with alarmList on every composition, so the timer, started only once, reads the
    // current list through this state.
    val alarms = remember { mutableStateOf<List<AlarmDTO>>(emptyList()) }.apply { value = alarmList }
    LaunchedEffect(Unit) { AlarmTimerStarter(timerRunning, alarms, model, alarmIndex, timerJob).start(this) }
    // Back first hides a visible sheet; otherwise it clears the dialog flag and the selection and
    // leaves the screen.
    BackHandler {
        if (sheetState.isVisible) {
            coroutineScope.launch { sheetState.hide() }
            showWarning.value = false
        } else {
            permissionDialog.value = false
            selectedAlarm.value = null
            navController.popBackStack()
        }
    }
    // Keyed on Unit, so it checks showWarning only on the first composition.
    LaunchedEffect(Unit) {
        if (showWarning.value) {
            sheetState.show()
        }
    }
    // Each time permissionDialog turns true, the selection becomes the alarm at alarmIndex, or
    // null when the index is out of range.
    LaunchedEffect(permissionDialog.value) {
        if (permissionDialog.value) {
            selectedAlarm.value = alarmList.getOrNull(alarmIndex.intValue)
        }
    }
    // Index -1 logs under the my-page screen name, any other index under the transit one.
    when (indexRoute) {
        -1 -> logScreenView("mypage_alarm-transfer", "TransitAlarmScreen?indexRoute=%s".format("{indexRoute}"))
        else -> logScreenView("transit_alarm-transfer", "TransitAlarmScreen?indexRoute=%s".format("{indexRoute}"))
    }
    val title = stringResource(R.string.ua1700_screen_title_transit_alarm_transfer)
    // The back icon lowers permissionDialog before it pops, but unlike the hardware back it leaves
    // the selection and the sheet as they are.
    BaseScreen(
        title = title,
        viewModel = model,
        isLoading = model.isLoading,
        backgroundColor = BackgroundColor,
        toastMsg = model.toastMsg,
        navigationIcon = {
            BackButton(onBack = {
                permissionDialog.value = false
                navController.popBackStack()
            })
        },
        content = {
            AlarmListContent(
                showAd = true,
                isModeCancel = isModeCancel,
                hasAlarm = alarmList.isNotEmpty(),
                showWarningSetAlarm = isShowWarningSetAlarm,
                list = alarmList,
                isAlarmExpired = isAlarmExpired == true,
                isPast = isPast,
                onOvertimeChange = { alarmIndex.intValue = it },
                onAdd = { requestAlarmSchedule(ctx, model) },
                onRemove = { position, _ ->
                    alarmIndex.intValue = position
                    showAlarmDialog.value = true
                },
                onCancel = { model.onConfirmCancelAlarmDialog(true) }
            )
        }
    )
    // A row's tap opens its lead-time dialog: a lead time picked goes through setAlarmTimeSelected (one already past is
    // refused with the view model's error), アラーム解除 through offAlarmTime; each closes it. Its アラームを設定 saves the list as the
    // page's own does: an edit of alarms already set raised isModeOverride, so setAlarm goes through AlarmDataLoader's override.
    val dialogAlarm = alarmList.getOrNull(alarmIndex.intValue)
    // getOrNull keeps the dialog closed when alarmIndex is outside the list; each callback closes
    // the dialog before calling the view model.
    if (showAlarmDialog.value && dialogAlarm != null) {
        AlarmListScaffold(
            alarmIsOn = dialogAlarm.isEnabled,
            indexRoute = indexRoute,
            dto = dialogAlarm,
            list = alarmList,
            onOvertimeChange = { position, _, minutes ->
                showAlarmDialog.value = false
                model.setAlarmTimeSelected(position, dialogAlarm, minutes)
            },
            onRemove = { position ->
                showAlarmDialog.value = false
                model.offAlarmTime(position)
            },
            onAdd = { showAlarmDialog.value = false; requestAlarmSchedule(ctx, model) }
        )
    }
    // アラームを解除 asks first; はい runs handleCancelAlarm, whose onCancelAlarm the screen answers with cancelAllAlarms.
    if (isOpenConfirmCancelAlarm) {
        UiHelpers.renderConfirmationDialog(
            message = stringResource(R.string.msg_confirm_off_alarm),
            confirmButtonColor = ColorPalette.dialogButtonColor,
            confirmButtonLabel = stringResource(R.string.yes),
            dismissButtonLabel = stringResource(R.string.no),
            onDismiss = { model.onConfirmCancelAlarmDialog(false) },
            onConfirm = { model.handleCancelAlarm() }
        )
    }
    // アラームを設定 without the exact-alarm permission (requestAlarmSchedule) asks for it as the go-home page does:
    // 設定する opens the system's setting, キャンセル closes.
    if (isShowSettingPermissionDialog) {
        app.alarm.ui.SettingPermissionDialog(onDismiss = { model.onSettingPermissionDialog(false) }, onConfirm = AlarmPermissionAction(model, ctx))
    }
}

/**
 * Lays out the ad banner, the scrolling alarm list with its notes, and one bottom button whose
 * kind depends on the flags.
 */
@Composable
fun AlarmListContent(
    showAd: Boolean,
    isModeCancel: Boolean,
    hasAlarm: Boolean,
    showWarningSetAlarm: Boolean,
    list: List<AlarmDTO>,
    isAlarmExpired: Boolean,
    isPast: Boolean,
    onOvertimeChange: (Int) -> Unit,
    onAdd: () -> Unit,
    onRemove: (Int, List<AlarmDTO>) -> Unit,
    onCancel: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        BannerAdView(showAd, R.string.top_banner_ad_id)
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // First pass reports overtime boundaries. Example: for [A, B overtime, C], i = 1
            // reports 2 because C is not overtime, and i = 2 reports 2 again because B is. It runs
            // on every composition.
            for (i in list.indices) {
                val alarm = list[i]
                // Entries flagged overtimePre are skipped in this pass but still drawn below.
                if (alarm.overtimePre()) continue
                when {
                    alarm.overtime() -> {
                        // Copies the current lead time into alarmBeforeTimePre of the list's own
                        // object during composition.
                        alarm.alarmBeforeTimePre = alarm.alarmBeforeTime
                        if (i + 1 < list.size && !list[i + 1].overtime()) {
                            onOvertimeChange(i + 1)
                        }
                    }
                    else -> {
                        if (i - 1 >= 0 && list[i - 1].overtime()) {
                            onOvertimeChange(i)
                        }
                    }
                }
            }
            // Every entry gets a row, and a tap reports its position and the whole list.
            for (i in list.indices) {
                AlarmItem(
                    modifier = Modifier.fillMaxWidth(),
                    dto = list[i],
                    onClick = { onRemove(i, list) }
                )
                Spacer(modifier = Modifier.height(10.dp))
            }
            if (showWarningSetAlarm) {
                Text(
                    text = stringResource(R.string.warning_set_alarm),
                    modifier = Modifier.fillMaxWidth(),
                    color = WarningColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 19.5.sp
                )
                Spacer(modifier = Modifier.height(10.dp))
            }
            NoteText(text = stringResource(R.string.msg_no_push_send_to_device_supported), padding = 8)
            Spacer(modifier = Modifier.height(26.dp))
        }
        // A past route or an empty list gets a disabled set button with no action.
        if (!isPast && hasAlarm) {
            // In cancel mode, an alarm that has not expired gets the cancel button; otherwise the
            // set button is enabled.
            if (isModeCancel && !isAlarmExpired) {
                AppBorderButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    text = stringResource(R.string.support_alarm_cancel),
                    backgroundColor = MainColor,
                    textColor = WarningColor,
                    border = SolidColor(WarningColor),
                    fontSize = 15.sp,
                    onClick = onCancel
                )
            } else {
                SetAlarmButton(enabled = true, onClick = onAdd)
            }
        } else {
            SetAlarmButton(enabled = false)
        }
    }
}

/**
 * Returns whether anything was removed; only then is the alarm file deleted and, for the screen's
 * caller, the toast shown.
 */
fun cancelAllAlarms(ctx: Context, model: TransitAlarmViewModel, indexRoute: Int): Boolean {
    val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val removed: Boolean
    // On API 34 and later, cancelAll drops every alarm this app set through this AlarmManager, and
    // the result is true even when none existed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        alarmManager.cancelAll()
        model.clearDBAlarm()
        removed = true
    } else {
        // The list is read before clearDBAlarm, because the cancel intents below are rebuilt from
        // it.
        val pre = model.getAlarmListSet()
        model.clearDBAlarm()
        // An empty or null list returns false, and the alarm file is kept.
        if (pre.isNullOrEmpty()) {
            removed = false
        } else {
            for (i in pre.indices) {
                val alarm = pre[i]
                // Uses the same fallback id that scheduling writes into every alarm.
                val id = alarm.id ?: "CustomId9999"
                val intent = Intent(ctx, AlarmNotificationReceiver::class.java).apply {
                    action = "com.altezo.android.ACTION_NOTIFICATION"
                    putExtra("alarmType", alarm.type)
                    putExtra("alarmStationName", alarm.stationName)
                    putExtra("alarmDepartureTime", alarm.departureTime)
                    putExtra("alarmArrivalTime", alarm.arrivalTime)
                    putExtra("alarmNextLineName", alarm.nextLineName)
                    putExtra("alarmOrder", alarm.order)
                    putExtra("id", id)
                    putExtra("indexRoute", indexRoute)
                    putExtra("platform", alarm.platformName)
                }
                // The request code and intent rebuilt here must equal those used when scheduling;
                // an alarm whose position changed since then is not matched.
                val pi = PendingIntent.getBroadcast(
                    ctx, i, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                alarmManager.cancel(pi)
            }
            removed = true
        }
    }
    if (removed) model.deleteAlarmFile()
    return removed
}

fun showToastAndGoBack(navController: NavController, message: String?) {
    val ctx = navController.context
    // Drops the saved result stored under key 4 before leaving.
    TransitResultUtils.deleteSavedResult(4, ctx)
    // The message goes to the previous entry under callbackShowToast; with no previous entry, the
    // safe calls skip it and only the pop happens.
    navController.previousBackStackEntry
        ?.savedStateHandle
        ?.set("callbackShowToast", message)
    navController.popBackStack()
}

fun requestAlarmSchedule(ctx: Context, model: TransitAlarmViewModel) {
    // From API 31, a missing exact-alarm permission raises the settings dialog instead of setting
    // the alarm; earlier versions set it directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (!alarmManager.canScheduleExactAlarms()) {
            model.onSettingPermissionDialog(true)
        } else {
            model.setAlarm()
        }
    } else {
        model.setAlarm()
    }
    // The click is logged whether the alarm was set or the permission dialog was raised.
    model.logClick("transit_alarm-transfer", "free_alarm-transfer")
}

/** The set button's action as AlarmPermissionAction names it. */
fun onAlarmConfirm(ctx: Context, model: TransitAlarmViewModel) = requestAlarmSchedule(ctx, model)

/** [TransitAlarmScreen] as the lowered routes call it (composer, changed flags): a null view model is the screen's own. */
@JvmName("TransitAlarmScreenLowered")
fun TransitAlarmScreen(navController: NavController, indexRoute: Int, model: TransitAlarmViewModel?, composer: androidx.compose.runtime.Composer, changed: Int) =
    composer.call(changed) { TransitAlarmScreen(navController, indexRoute, model ?: hiltViewModel()) }
