/*
 * Runs one of many small UI actions, picked by a fixed actionId, on up to three values captured
 * when the callback is built. Each of the three public constructors only reorders its arguments
 * into the private primary constructor, so callers can pass a MutableState, the id or other values
 * in different positions. invoke() casts the captured values to the types that branch expects and
 * then updates Compose state, calls view models, navigates or fires the given lambdas. Every
 * branch returns Unit except actionId 3, which returns a Boolean.
 */
package app.wiring

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.analytics.AnalyticsGA4
import app.dispatch.ResultRunnable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import app.map.openExternalMap
import app.membership.RouteHelper
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.navigation.navigateTo
import app.showcase.ShowcaseMsg
import androidx.compose.foundation.pager.PagerState as DelaySource
import app.ui.overlay.Callback
import app.ui.overlay.Cancellable
import app.ui.overlay.dismiss
import androidx.activity.result.ActivityResultLauncher as PermissionLauncher
import app.compose.theme.buildSelectOptionRoute
import app.compose.theme.selectOptionRoute
import app.route.ScreenActions
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import util.StringFormatter
import app.traffic.compose.TrafficLocationCallback
import app.ui.UiHelpers
import app.navigation.NavigationUtils as NavHelper
import com.bumptech.glide.d_2
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.model.CampaignDTO
import com.altezo.android.model.LineDirectionItemDTO
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.model.route.EKRouteBookMarkModel
import com.altezo.android.service.alarm.AlarmNotificationReceiver
import com.altezo.android.viewmodel.AccountRegisterViewModel
import com.altezo.android.viewmodel.AccountViewModel
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import com.altezo.android.viewmodel.BookmarkDetailViewModel
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.BriraRelDetailViewModel
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.MyDataTrafficViewModel
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SelectStationViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel
import com.altezo.android.viewmodel.TorvofenTimetableViewModel
import com.altezo.android.viewmodel.TrafficViewModel
import com.altezo.android.viewmodel.TransitResultPageViewModel
import com.altezo.android.viewmodel.TransitResultViewModel
import com.altezo.android.viewmodel.TransitViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng

// Shared callback body for several screens; actionId selects which action runs on the captured values
class ActionCallback private constructor(
    val actionId: Int,
    val captureFirst: Any?,
    val captureSecond: Any?,
    val captureThird: Any?
) : Function0<Any> {

    /**
     * Takes a MutableState first and the id last; the id becomes actionId and the state becomes
     * captureFirst.
     */
    constructor(captureFirst: MutableState<*>, captureSecond: Any?, captureThird: Any?, i: Int) : this(i, captureFirst, captureSecond, captureThird)

    /**
     * Takes the id second; the first argument is stored as captureSecond, the third as
     * captureFirst and the fourth as captureThird.
     */
    constructor(captureSecond: Any?, i: Int, captureFirst: Any?, captureThird: Any?) : this(i, captureFirst, captureSecond, captureThird)

    /**
     * Takes the MutableState third and stores it as captureFirst, while the first two arguments
     * become captureSecond and captureThird.
     */
    constructor(captureSecond: Any?, captureThird: Any?, captureFirst: MutableState<*>, i: Int) : this(i, captureFirst, captureSecond, captureThird)

    /**
     * Each branch casts the captures to fixed types, so a callback built with the wrong values for
     * its actionId throws ClassCastException here instead of at construction.
     */
    override fun invoke(): Any {
        // Ids 0 to 28 have their own branches, and any other id falls through to the bookmark
        // branch at the end.
        when (this.actionId) {
            0 -> {
                val activity = this.captureSecond as EKMainActivity
                val showDialog = this.captureFirst as MutableState<Boolean>
                val navController = this.captureThird as NavHostController

                // The popup flag is cleared on the shared view model and the dialog state is
                // cleared locally, both before navigating, so the popup stays closed when this
                // screen comes back.
                activity.sharedViewModel.setShowPopupEndPremium(false)
                showDialog.value = false
                NavController.navigateTo(navController, RouteHelper.createRoute(0, 6, "paid_common_admission", null), null, 6)
            }
            1 -> {
                val mutableIntState = this.captureSecond as MutableIntState
                val list = this.captureThird as List<*>
                val mutableState = this.captureFirst as MutableState<Boolean>
                // Moves forward only while a next item exists; for a list of 3, index 1 becomes 2
                // and index 2 stays. An empty list gives a limit of -1, so nothing changes.
                if (mutableIntState.intValue < list.size - 1) {
                    mutableIntState.intValue += 1
                    // Set only when the index actually advanced.
                    mutableState.value = true
                }
            }
            2 -> {
                val function1 = this.captureSecond as Function1<Map<String, String>, Unit>
                val title = this.captureFirst as String
                val item = this.captureThird as LineDirectionItemDTO

                // Null fields of the item are sent as empty strings, so the receiving lambda
                // always gets all six keys.
                val dataSend = HashMap<String, String>()
                dataSend["stationName"] = title
                dataSend["stationCode"] = item.stationCode ?: ""
                dataSend["directionCode"] = item.directionCode ?: ""
                dataSend["directionName"] = item.directionName ?: ""
                dataSend["lineName"] = item.lineName ?: ""
                dataSend["lineCode"] = item.lineCode ?: ""
                function1.invoke(dataSend)
            }
            3 -> {
                val singleGreeting = this.captureFirst as MutableState<ShowcaseMsg?>
                val singleGreetingMsg = this.captureSecond as MutableState<ShowcaseMsg?>
                val currentIndex = this.captureThird as MutableIntState

                // Tells the caller whether a greeting was copied into the displayed message; the
                // index restarts at 0 only in that case.
                val shown: Boolean
                if (singleGreeting.value != null) {
                    singleGreetingMsg.value = singleGreeting.value as ShowcaseMsg
                    currentIndex.intValue = 0
                    shown = true
                } else {
                    shown = false
                }
                return shown
            }
            4 -> {
                val text = this.captureSecond as String
                val function0 = this.captureFirst as Function0<Unit>
                val function02 = this.captureThird as Function0<Unit>

                // An empty text runs captureFirst and any other text runs captureThird.
                if (text.length == 0) {
                    function0.invoke()
                } else {
                    function02.invoke()
                }
            }
            5 -> {
                val state = this.captureFirst as MutableState<Map<*, *>>
                val model = this.captureSecond as AirplaneTimeTableDetailModel
                val context = this.captureThird as android.content.Context

                // Sharing happens only when the state map has at least one entry; with an empty
                // map the click does nothing.
                if (!state.value.isEmpty()) {
                    d_2.l0(context, model.getTitleShare(), model.getContentShare())
                }
            }
            6 -> {
                val state = this.captureFirst as LongState
                val navController = this.captureThird as NavController
                val viewModel = this.captureSecond as TorvofenTimetableViewModel

                // With no line options loaded yet, a click fetches the timetable using the id held
                // in the LongState instead of opening the selector.
                if (viewModel.getLineDataOption().isEmpty()) {
                    viewModel.getTorvofenTimeTable((state.value as Number).toLong())
                } else {
                    // The screen view is logged before navigating, and the select-option route is
                    // built from the current options and the route currently chosen in the view
                    // model.
                    viewModel.logScreenView("torvofen_section-line", AnalyticsGA4.getPageTitle(selectOptionRoute()))
                    NavController.navigateTo(
                        navController,
                        buildSelectOptionRoute("torvofen_route", viewModel.getLineDataOption(), viewModel.route.value as SelectOptionData),
                        null,
                        6
                    )
                }
            }
            7 -> {
                val state = this.captureFirst as MutableState<Map<*, *>>
                val model = this.captureSecond as TorvofenTimetableDetailViewModel
                val context = this.captureThird as android.content.Context

                // Same rule as actionId 5: an empty map skips sharing.
                if (!state.value.isEmpty()) {
                    d_2.l0(context, model.getTitleShare(), model.getContentShare())
                }
            }
            8 -> {
                val state = this.captureFirst as MutableState<Map<*, *>>
                val viewModel = this.captureSecond as TorvofenTimetableDetailViewModel
                val function0 = this.captureThird as Function0<Unit>

                // The log and the callback both run only when the map is non-empty, and the log is
                // written first.
                if (!state.value.isEmpty()) {
                    viewModel.logScreenView("torvofen_function-capture", "TorvofenTimetableDetailRoute")
                    function0.invoke()
                }
            }
            9 -> {
                val onOptionSelected = this.captureSecond as Function1<String, Unit>
                val option = this.captureFirst as String
                val onClose = this.captureThird as Function0<Unit>

                // The selection is delivered before the close callback runs, so the handler still
                // sees the open state.
                onOptionSelected.invoke(option)
                onClose.invoke()
            }
            10 -> {
                val modeEdit = this.captureFirst as MutableState<Boolean>
                val navController = this.captureThird as NavController

                // In edit mode the click leaves edit mode instead of going back; captureSecond is
                // only cast in that case.
                if (modeEdit.value) {
                    (this.captureSecond as BriraRelDetailViewModel).switchModeEdit()
                } else {
                    NavHelper.navigateBack(navController)
                }
            }
            11 -> {
                val context = this.captureFirst as android.content.Context
                val navController = this.captureThird as NavController
                val model = this.captureSecond as BriraRelDetailViewModel

                // Runs even when there is no tab alarm, which is the only step that happens in
                // that case.
                model.resetOnCancelAlarm()
                val tabTimeAlarm = model.tabTimeAlarm
                if (tabTimeAlarm != null) {
                    val alarmIndexInDB = model.getAlarmIndexInDB(tabTimeAlarm.id)
                    // A missing slot counts as 0, so it uses the last base value, the same one
                    // used for any slot other than 1 or 2.
                    val alarmIndex = alarmIndexInDB ?: 0
                    // Request codes of the pending intents start from a base chosen by the alarm's slot
                    val requestCodeBase = if (alarmIndex == 1) 6868 else if (alarmIndex == 2) 4949 else 6969
                    // The timer is stopped before any pending alarm is cancelled.
                    model.stopTimer()
                    // "alarm" is the system service name for AlarmManager.
                    val manager = context.getSystemService("alarm") as AlarmManager
                    // Each alarm of this tab is rebuilt and cancelled on its own, so alarms of
                    // other slots stay scheduled.
                    run {
                        val departureTime = tabTimeAlarm.departureTime
                        val arriveTime = tabTimeAlarm.arriveTime
                        // An empty alarm list skips the cancel loop only; deleteAlarmDB,
                        // deleteBriraRel and the delayed runnable still follow.
                        if (tabTimeAlarm.timeAlarms.isEmpty()) {
                            return@run
                        }
                        val size = tabTimeAlarm.timeAlarms.size
                        for (index in 0 until size) {
                            val alarm = tabTimeAlarm.timeAlarms[index]
                            // Only alarms that are selected and not yet past their time are
                            // cancelled; the others are passed over but still keep their position
                            // in the loop.
                            if (!alarm.isOvertime && alarm.isSelected && !alarm.overtime(departureTime)) {
                                alarm.getAlarmTimeInMillis(departureTime)
                                System.currentTimeMillis()
                                // The title combines the search type label and the alarm time.
                                val title = context.getString(
                                    R.string.msg_last_train_alarm_1,
                                    UiHelpers.getBookmarkDisplayLabel(tabTimeAlarm.searchType, context),
                                    alarm.time.toString()
                                )
                                // Only the first station and the first line are used, and an alarm
                                // is cancelled only when both exist.
                                val station = tabTimeAlarm.listCellStation.firstOrNull()
                                val line = tabTimeAlarm.listCellLine.firstOrNull()
                                if (line != null && station != null) {
                                    val builder = StringBuilder("")
                                    builder.append(context.getString(R.string.msg_last_train_alarm_2, station.stationName, station.departureTimeFormat))
                                    builder.append("\n")
                                    val stationFrom = line.stationFrom
                                    // A walking segment shows the walking label in place of the
                                    // line and platform text.
                                    if (stationFrom != null && stationFrom.isSpot) {
                                        builder.append(context.getString(R.string.label_walking))
                                    } else {
                                        val platformName = line.stationFrom?.platformName
                                        // With a platform name the text uses the line-and-platform
                                        // format; otherwise it shows the line name alone.
                                        if (platformName != null && platformName.length != 0) {
                                            builder.append(context.getString(R.string.msg_last_train_alarm_3, station.lineName, platformName))
                                        } else {
                                            builder.append(station.lineName)
                                        }
                                    }
                                    // Ride time is added only for alarms not created from a
                                    // transit result, and only when it is non-empty and not "0".
                                    if (!tabTimeAlarm.isFromTransitResult) {
                                        val rideTime = line.rideTime
                                        if (rideTime != null && rideTime.length != 0 && rideTime != "0") {
                                            builder.append("\n")
                                            builder.append(context.getString(R.string.msg_last_train_alarm_4, rideTime))
                                        }
                                    }
                                    // Both times are stored as epoch milliseconds.
                                    val departureMillis: Long? = departureTime.calendar.getTimeInMillis()
                                    val arrivalMillis: Long? = arriveTime.getCalendar().getTimeInMillis()
                                    val message = builder.toString()
                                    val id = tabTimeAlarm.id
                                    val routeIndex = tabTimeAlarm.routeIndex
                                    // Rebuild the same intent that scheduled the alarm so the matching PendingIntent is cancelled
                                    val intent = Intent(context, AlarmNotificationReceiver::class.java)
                                    intent.putExtra("alarmType", 5)
                                    intent.putExtra("alarmDepartureTime", departureMillis)
                                    intent.putExtra("alarmArrivalTime", arrivalMillis)
                                    intent.putExtra("titlePush", title)
                                    intent.putExtra("msgPush", message)
                                    intent.putExtra("id", id)
                                    intent.putExtra("indexRoute", routeIndex)
                                    // The request code is the slot base plus the alarm's position
                                    // in timeAlarms; for example, slot 2 and the third alarm give
                                    // 4949 + 2 = 4951. The matching PendingIntent is found by this
                                    // request code together with the receiver class, and
                                    // Intent.filterEquals does not compare extras.
                                    manager.cancel(PendingIntent.getBroadcast(context, requestCodeBase + index, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
                                }
                            }
                        }
                    }
                    // The stored alarm and the route record are deleted after the loop, so they
                    // are removed even when no alarm was cancelled.
                    model.deleteAlarmDB()
                    model.deleteBriraRel(tabTimeAlarm.id)
                    // The follow-up ResultRunnable runs on the main thread one second after the
                    // deletes were requested.
                    Handler(Looper.getMainLooper()).postDelayed(ResultRunnable(7, navController, context), 1000L)
                }
            }
            12 -> {
                val tabNavController = this.captureSecond as NavController
                val focusManager = this.captureFirst as FocusManager

                // Focus is cleared and the keyboard handle is dismissed if one exists, both before
                // the tab's back stack is popped.
                focusManager.clearFocus()
                val keyboard = this.captureThird as Cancellable?
                if (keyboard != null) {
                    keyboard.dismiss()
                }
                tabNavController.popBackStack()
            }
            13 -> {
                val context = this.captureSecond as android.content.Context
                val client = this.captureFirst as FusedLocationProviderClient
                val model = this.captureThird as TrafficViewModel

                // A reload happens only when the view model allows it; otherwise the user gets the
                // cool-down toast.
                if (model.checkSafeReload()) {
                    d_2.U(context, client, TrafficLocationCallback(model))
                    d_2.c0(true, model)
                } else {
                    model.showToast(context.getString(R.string.traffic_api_cool_down))
                }
            }
            14 -> {
                val context = this.captureSecond as android.content.Context
                val location = this.captureFirst as LatLng
                val title = this.captureThird as String

                openExternalMap(context, location, title)
            }
            15 -> {
                // The first element of the pair has to be a String, because it is written to the
                // text state and then passed on to the callback.
                val pair = this.captureSecond as Pair<*, *>
                val function1 = this.captureThird as Function1<Any?, Unit>
                val mutableState = this.captureFirst as MutableState<String>

                mutableState.value = pair.first as String
                function1.invoke(pair.first)
            }
            16 -> {
                val mainTabHostViewModel = this.captureFirst as MainTabHostViewModel
                val campaignDto = this.captureSecond as CampaignDTO
                val sharedViewModel = this.captureThird as SharedViewModel

                // A campaign is marked opened only the first time, but the dialog reset and the
                // navigation to its detail happen on every click.
                if (!campaignDto.isOpen) {
                    mainTabHostViewModel.setCampaignOpened(campaignDto)
                }
                mainTabHostViewModel.resetShowCampaignDialog(campaignDto.campaignId)
                // The support tab is selected before the campaign detail is set.
                sharedViewModel.setBottomTabRoute("SupportNavTab")
                sharedViewModel.setOpenCampaignDetail(campaignDto)
            }
            17 -> {
                val focusManager = this.captureFirst as FocusManager
                val keyboard = this.captureSecond as Cancellable?
                if (keyboard != null) {
                    keyboard.dismiss()
                }
                focusManager.clearFocus()
                (this.captureThird as AccountViewModel).login()
            }
            18 -> {
                val focusManager = this.captureFirst as FocusManager
                val keyboard = this.captureSecond as Cancellable?
                if (keyboard != null) {
                    keyboard.dismiss()
                }
                focusManager.clearFocus()
                (this.captureThird as AccountRegisterViewModel).register()
            }
            19 -> {
                val navController = this.captureThird as NavController
                val viewModel = this.captureSecond as AccountRegisterViewModel

                // The success flag is reset before closing, so a later visit does not react to an
                // old success.
                viewModel.resetIsRegisterSuccess()
                ScreenActions.close(this.captureFirst as Cancellable?, navController)
            }
            20 -> {
                val state = this.captureFirst as MutableState<Boolean>
                val navController = this.captureThird as NavHostController
                val viewModel = this.captureSecond as BookmarkDetailViewModel

                // In edit mode the click leaves edit mode and reloads the data with dataSet;
                // otherwise it navigates back.
                if (state.value) {
                    viewModel.switchModeEdit()
                    viewModel.dataSet()
                } else {
                    NavHelper.navigateBack(navController)
                }
            }
            21 -> {
                val textFieldValue = this.captureSecond as TextFieldValue
                val function0 = this.captureFirst as Function0<Unit>
                val function02 = this.captureThird as Function0<Unit>

                // Checks the text of the field value, not its selection, with the same
                // empty/non-empty rule as actionId 4.
                if (textFieldValue.annotatedString.text.length == 0) {
                    function0.invoke()
                } else {
                    function02.invoke()
                }
            }
            22 -> {
                val selectStationViewModel = this.captureFirst as SelectStationViewModel
                val tabNavController = this.captureThird as NavController
                val isFrom = this.captureSecond as Cancellable?

                if (isFrom != null) {
                    isFrom.dismiss()
                }

                // The screen path template is logged with its placeholder name as the only
                // argument.
                val track = StringFormatter.format(
                    arrayOf<Any?>("{fromField}"),
                    1,
                    "SelectStationScreen?fromField=%s",
                    "format(...)"
                )

                selectStationViewModel.logScreenView("transit_section_input-voice", track)
                NavController.navigateTo(tabNavController, "VoiceSearchRoute", null, 6)
            }
            23 -> {
                val state = this.captureFirst as MutableState<Boolean>
                val navController1 = this.captureThird as NavController
                val homePlaceViewModel = this.captureSecond as HomePlaceViewModel

                // In edit mode the click only leaves edit mode; otherwise it navigates back.
                if (state.value) {
                    homePlaceViewModel.switchModeEdit()
                } else {
                    NavHelper.navigateBack(navController1)
                }
            }
            24 -> {
                val transitResultPageViewModel = this.captureSecond as TransitResultPageViewModel
                val navController = this.captureThird as NavController
                val mutableState = this.captureFirst as MutableState<Boolean>

                // Premium users log the screen view and set the state flag; everyone else is sent
                // to the paid route.
                if (transitResultPageViewModel.isUserPremium()) {
                    val track = StringFormatter.format(
                        arrayOf<Any?>("{indexRoute}", "{isAdvice}", "{typeSearch}", "{isFromTop}", "{dateSearch}"),
                        5,
                        "TransitResultRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s",
                        "format(...)"
                    )

                    transitResultPageViewModel.logScreenView("transit_result-mydata", track)
                    mutableState.value = true
                } else {
                    NavController.navigateTo(navController, RouteHelper.createRoute(0, 6, "paid_mydata_result-transit", null), null, 6)
                }
            }
            25 -> {
                val propState = this.captureSecond as DelaySource
                val state = this.captureFirst as MutableState<EKNorikaeModel?>

                val eKNorikaeModel = state.value
                if (eKNorikaeModel != null) {
                    // The route shown on the pager's current page is looked up; a null model or a
                    // missing route means no reload.
                    val norikaeRouteModel: EKNorikaeRouteModel? = eKNorikaeModel.norikaeRouteList[propState.currentPage]
                    if (norikaeRouteModel != null) {
                        val nextKey = norikaeRouteModel.previousnextTrainKey
                        // A reload happens only for a non-empty key.
                        if (nextKey != null && nextKey.length > 0) {
                            (this.captureThird as TransitResultViewModel).reloadData(nextKey)
                        }
                    }
                }
            }
            26 -> {
                val permissionLauncher = this.captureThird as PermissionLauncher<String>
                val mutableState = this.captureFirst as MutableState<Int>
                val transitViewModel = this.captureSecond as TransitViewModel

                // With an empty form, the state is set to 3 and fine location permission is
                // requested; with a filled form the click clears the form.
                if (transitViewModel.isFormEmpty()) {
                    mutableState.value = 3
                    permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
                } else {
                    transitViewModel.clearDataForm()
                }
            }
            27 -> {
                val state = this.captureFirst as MutableState<Boolean>
                val navController = this.captureThird as NavController
                val viewModel = this.captureSecond as MyDataTrafficViewModel

                // In edit mode the view model leaves edit mode and drops unsaved changes;
                // otherwise it navigates back.
                if (state.value) {
                    viewModel.switchModeEdit()
                    viewModel.resetDataNoChange()
                } else {
                    NavHelper.navigateBack(navController)
                }
            }
            28 -> {
                val modeEdit = this.captureFirst as MutableState<Boolean>
                val navController = this.captureThird as NavController

                // In edit mode the view model leaves edit mode and reloads its data; otherwise it
                // navigates back.
                if (modeEdit.value) {
                    val viewModel = this.captureSecond as MyDataTransitViewModel
                    viewModel.switchModeEdit()
                    viewModel.loadData()
                } else {
                    NavHelper.navigateBack(navController)
                }
            }
            else -> {
                // Reached for every actionId outside 0 to 28.
                val routeBookMarkModel = this.captureFirst as MutableState<Boolean>
                val viewModel = this.captureSecond as MyDataTransitViewModel
                val ekRouteBookMarkModel = this.captureThird as EKRouteBookMarkModel

                // When the bookmark limit has been reached, the flag is set instead of adding;
                // otherwise the captured bookmark is added.
                if (viewModel.isMaxItemRouteBookMark()) {
                    routeBookMarkModel.value = true
                } else {
                    viewModel.addRouteBookmark(ekRouteBookMarkModel)
                }
            }
        }
        // Every branch except actionId 3 ends here with Unit.
        return Unit
    }
}
