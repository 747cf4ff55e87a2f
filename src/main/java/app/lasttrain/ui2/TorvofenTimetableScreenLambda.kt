/*
 * Packs six different screen callbacks into one Function1. Each kind keeps its values in the same
 * eight untyped slots, and invoke casts them back. Each public constructor fixes a kind from 0 to
 * 5 and stores its typed arguments in those slots in its own order. Kinds 0 and 2 add items to a
 * LazyListScope. Kind 1 handles a location permission result, and kind 3 turns a current location
 * into a route search or a BriraRel step. Kind 4 starts speech recognition inside a
 * DisposableEffectScope. Kind 5, reached through the else branch, builds a scrolling view from a
 * Context and returns it.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.lasttrain.ui2

import app.dispatch.TaggedCallback
import androidx.compose.foundation.lazy.LazyListScope
import E.p
import effects.DisposableResult
import androidx.compose.ui.platform.SoftwareKeyboardController
import timetable.ui.ResultPanelContent
import app.ui.dialog.HotelList
import app.timetable.select.TransferLinkAction
import androidx.compose.runtime.Composer
import com.altezo.android.model.HotelDTO
import com.altezo.android.model.TorvofenTimetableDataSave
import lowered.call
import Q.ItemKeyLambda
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import android.content.Context
import android.content.Intent
import android.location.Location
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.compose.resources.UiComponents
import app.data.ScrollViewHolder
import app.brirarel.BriraRelDetailRoute
import app.search2.VoiceRecognitionListener
import app.timetable.select.LabelTextLambda
import app.timetable.select.ScreenLambda
import app.timetable.ui.ListItemAccessor
import app.timetable.ui2.ContentLambda
import app.ui2.AppUiUtils
import airplane.timetable.ui.ItemKeyGenerator
import androidx.compose.runtime.internal.ComposableLambda
import capture.ScreenCaptureKt
import com.altezo.android.R
import com.altezo.android.viewmodel.AccountViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel
import com.altezo.android.viewmodel.TransitViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlin.jvm.internal.Ref
import androidx.compose.ui.focus.FocusManager
import app.login.MyPageItemLambda
import androidx.navigation.NavHostController
import androidx.navigation.NavController
import androidx.activity.result.ActivityResultLauncher as h_2
import androidx.core.content.ContextCompat
import app.compose.theme.AirportField as AirportFieldAlias

// One class for several screen lambdas; kind selects which one runs.
class TorvofenTimetableScreenLambda private constructor(
    val kind: Int,
    val stateOne: MutableState<*>,
    val stateTwo: MutableState<*>,
    val stateThree: Any?,
    val stateFour: Any?,
    val extraOne: Any?,
    val extraTwo: Any?,
    val extraThree: Any?,
    val extraFour: Any?,
) : Function1<Any?, Any?> {

    /**
     * Kind 0, the timetable list. The arguments do not follow slot order; for example, the third
     * argument, the tab NavHostController, goes into extraTwo. Each slot's cast in invoke's kind 0
     * branch must match the type stored here.
     */
    constructor(stateOne: MutableState<*>, stateTwo: MutableState<*>, extraTwo: NavHostController, stateThree: MutableState<*>, extraThree: Context, stateFour: MutableState<*>, extraOne: MutableState<*>, extraFour: TorvofenTimetableDetailViewModel) : this(0, stateOne, stateTwo, stateThree, stateFour, extraOne, extraTwo, extraThree, extraFour)

    /**
     * Kind 1, the permission result. The location client is the first argument but lands in
     * extraOne, and the permission-popup flag goes last into stateFour.
     */
    constructor(extraOne: FusedLocationProviderClient, stateOne: MutableState<*>, stateTwo: MutableState<*>, extraTwo: CameraPositionState, extraThree: MutableFloatState, stateThree: MutableState<*>, extraFour: MutableIntState, stateFour: MutableState<*>) : this(1, stateOne, stateTwo, stateThree, stateFour, extraOne, extraTwo, extraThree, extraFour)

    /**
     * Kind 2, the account item. The AccountViewModel is kept in stateFour and the keyboard
     * controller in extraTwo, which is how invoke reads them back.
     */
    constructor(stateOne: MutableState<*>, stateTwo: MutableState<*>, stateFour: AccountViewModel, extraOne: NavController, stateThree: MutableState<*>, extraTwo: SoftwareKeyboardController, extraFour: FocusManager, extraThree: Context) : this(2, stateOne, stateTwo, stateThree, stateFour, extraOne, extraTwo, extraThree, extraFour)

    /**
     * Kind 3, the current-location dispatch. The TransitViewModel and the outer NavController take
     * stateThree and stateFour, and the tab NavHostController takes extraTwo.
     */
    constructor(stateOne: MutableState<*>, stateThree: TransitViewModel, stateFour: NavController, extraOne: SharedViewModel, stateTwo: MutableState<*>, extraThree: Context, extraTwo: NavHostController, extraFour: FacilityNearPageViewModel) : this(3, stateOne, stateTwo, stateThree, stateFour, extraOne, extraTwo, extraThree, extraFour)

    /**
     * Kind 4, voice input. The recognizer is the first argument and goes into stateFour, and the
     * permission launcher is typed for a String permission name.
     */
    constructor(stateFour: SpeechRecognizer, stateOne: MutableState<*>, stateTwo: MutableState<*>, extraOne: NavController, stateThree: MutableState<*>, extraThree: Context, extraTwo: Intent, extraFour: h_2<String>) : this(4, stateOne, stateTwo, stateThree, stateFour, extraOne, extraTwo, extraThree, extraFour)

    /**
     * Kind 5, the scroll view. The three ComposableLambdas fill stateThree, stateFour and
     * extraOne, which become the header, body and footer in that order.
     */
    constructor(stateOne: MutableState<*>, stateTwo: MutableState<*>, stateThree: ComposableLambda, stateFour: ComposableLambda, extraOne: ComposableLambda, extraTwo: ScrollViewHolder?, extraThree: Ref.ObjectRef<*>, extraFour: MutableIntState) : this(5, stateOne, stateTwo, stateThree, stateFour, extraOne, extraTwo, extraThree, extraFour)

    /**
     * What p1 must be and what comes back both depend on kind. Kinds 0 to 3 return Unit, kind 4
     * returns a DisposableResult and kind 5 returns the new NestedScrollView. Passing the wrong p1
     * type throws a ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as LazyListScope
            val timetableLoaded = stateOne as MutableState<Boolean>
            val trainDataInfo = stateTwo as MutableState<Map<String, MutableList<Any?>>>
            val tabNavController = extraTwo as NavHostController
            val dataSave = stateThree as MutableState<Any?>
            val context = extraThree as Context
            val revisionDate = stateFour as MutableState<Any?>
            val dataHotel = extraOne as MutableState<*>
            // Nothing is added until the timetable is loaded. After that, the order of these calls
            // fixes the list order: the empty-ticket section, then each hour's label and trains,
            // then the date section, then hotels.
            if (timetableLoaded.value) {
                // airplane.timetable.ui.TimetableListContent's kind 2 (the hotels around the arrival) runs here.
                E.w_2.b(scope, "section_2_ticket_empty", androidx.compose.runtime.internal.composableLambdaInstance(-30066107, true, ResultPanelContent(3, stateTwo as MutableState<Any>)), 2)
                // Hours appear in the map's iteration order. Each key k gives the header key
                // "hour_" + k, so the key "08" gives "hour_08".
                for (entry in trainDataInfo.value.entries) {
                    val key = entry.key
                    val items = entry.value
                    E.w_2.b(scope, "hour_" + key, androidx.compose.runtime.internal.composableLambdaInstance(305052640, true, LabelTextLambda(key, 5)), 2)
                    val keyGenerator = ItemKeyGenerator(key, 1)
                    val size = items.size
                    // The item count is read from the list at the moment the scope is filled. The
                    // same list feeds the key lambda, the accessor and both list arguments of the
                    // row lambda.
                    scope.p(size, ItemKeyLambda(2, keyGenerator, items), ListItemAccessor(items, 4), androidx.compose.runtime.internal.composableLambdaInstance(-1091073711, true, LazyTrainItemLambda(items, items, tabNavController, dataSave, context, 0)))
                }
                E.w_2.b(scope, "section_2_date", androidx.compose.runtime.internal.composableLambdaInstance(-1133596292, true, LazyHeaderLambda(trainDataInfo as MutableState<Any?>, revisionDate, 0)), 2)
                // The arrival name becomes an empty string when the save or its arrival is null.
                // The hotel value must really be a List of HotelDTO, or the cast throws when the
                // item is composed. Taps use the detail action of kind 0.
                E.w_2.b(scope, "section_3_hotel", androidx.compose.runtime.internal.composableLambdaInstance(77772157, true, { _: Any?, c: Composer, ch: Int -> c.call(ch) { HotelList(dataHotel.value as List<HotelDTO>, (dataSave.value as TorvofenTimetableDataSave?)?.arrival?.name.orEmpty(), "00000222", null, TransferLinkAction(context, 10)::invoke, TorvofenDetailAction(extraFour as TorvofenTimetableDetailViewModel, context, 0)) } }), 2)
            }
            Unit
        }
        1 -> {
            val booleanValue = p1 as Boolean
            val client = extraOne as FusedLocationProviderClient
            val locationPermissionGranted = stateOne as MutableState<Boolean>
            val myLocation = stateTwo
            val state = extraTwo as CameraPositionState
            val zoom = extraThree as MutableFloatState
            val cameraLocation = stateThree as MutableState<Any?>
            val imageFocusMyLocation = extraFour as MutableIntState
            val isShowPermissionPopup = stateFour as MutableState<Boolean>
            AppUiUtils.requireStringSelfAlt("hasLocationPermission: " + p1)
            // The granted flag is stored before branching, so it is already current when the
            // success listener or the popup runs.
            locationPermissionGranted.value = booleanValue
            if (booleanValue) {
                // When permission is granted, the camera is not moved in this call; the last known
                // location arrives later through the success listener built from the same camera
                // state, zoom and location holders.
                val lastLocation = client.lastLocation
                lastLocation.addOnSuccessListener(TaggedCallback(ScreenLambda(myLocation, state, zoom, cameraLocation, imageFocusMyLocation, 8), 12))
            } else {
                // When permission is refused, the popup is requested and the camera is moved to
                // myLocation's current value, which must be a non-null LatLng or the cast throws.
                isShowPermissionPopup.value = true
                UiComponents.updateCameraPosition(state, zoom, cameraLocation, myLocation.value as LatLng)
            }
            Unit
        }
        2 -> {
            val scope2 = p1 as LazyListScope
            val isLoginSuccess = stateOne
            val email = stateTwo
            val navController = extraOne as NavController
            val isLoginError = stateThree as MutableState<*>
            val focusManager = extraFour as FocusManager
            val context2 = extraThree as Context
            val model = stateFour as AccountViewModel
            val keyboardController = extraTwo as SoftwareKeyboardController
            // Kind 2 adds one item with a null key, and all eight slots go into its content
            // lambda.
            E.w_2.b(scope2, null, androidx.compose.runtime.internal.composableLambdaInstance(1227894558, true, MyPageItemLambda(isLoginSuccess, email, model, navController, isLoginError, keyboardController, focusManager, context2)), 3)
            Unit
        }
        3 -> {
            val location = p1 as Location?
            val locationFunction = stateOne as MutableState<Int?>
            val mNavController = stateFour as NavController
            val sharedViewModel = extraOne as SharedViewModel
            val showPopupError = stateTwo as MutableState<String?>
            val context3 = extraThree as Context
            val tabNavController2 = extraTwo as NavHostController
            // With no location, only the error text is set and no search starts, but the request
            // code below is still cleared.
            if (location != null) {
                val lng = LatLng(location.latitude, location.longitude)
                val value = locationFunction.value
                val model1 = stateThree as TransitViewModel
                val model2 = extraFour as FacilityNearPageViewModel
                // The stored code picks the action. With 0, the home action runs and the route
                // search starts with true. With 1, the location becomes the departure, and with 2
                // it becomes the arrival. With 3, the form data is set, and with 4 the BriraRel
                // step runs. With null or any other code, nothing happens. For example, 2 passes
                // the checks for 0 and 1 and then fails "value != 2", so it reaches setSTValue.
                when {
                    value == null || value != 0 -> when {
                        value == null || value != 1 -> when {
                            value == null || value != 2 -> when {
                                value == null || value != 3 -> {
                                    if (value != null && value == 4) {
                                        // An existing entry for this location and the home
                                        // location sends the user to its detail view inside the
                                        // MyData tab. Otherwise the app navigates to the screen
                                        // for the current location.
                                        if (model1.isExistBriraRel(lng, model1.getHomeLocation())) {
                                            // The alarm id is read only after
                                            // isExistBriraRel succeeds for the same
                                            // arguments, so the double bang relies on the two
                                            // calls agreeing.
                                            val alarmId = model1.getAlarmId(lng, model1.getHomeLocation())!!
                                            // The bottom tab route is set before the inner MyData
                                            // route, so the detail route is set after the tab
                                            // switch has been requested.
                                            sharedViewModel.setBottomTabRoute("MyDataNavTab")
                                            sharedViewModel.setTabMyDataRoute(BriraRelDetailRoute.buildBriraRelDetailRoute(alarmId))
                                        } else {
                                            mNavController.navigate("BriraRelMyLocationScreen")
                                        }
                                    }
                                }
                                else -> model1.setDataForm(lng)
                            }
                            else -> {
                                model1.setSTValue(lng)
                                AirportFieldAlias.startRouteSearch(tabNavController2, model1, model2, null, false)
                                model1.showToast(context3.getString(R.string.search_with_arrival_is_current_location))
                                Unit
                            }
                        }
                        else -> {
                            model1.setSFValue(lng)
                            AirportFieldAlias.startRouteSearch(tabNavController2, model1, model2, null, false)
                            model1.showToast(context3.getString(R.string.search_with_departure_is_current_location))
                            Unit
                        }
                    }
                    else -> {
                        model1.goHomeAction(lng)
                        AirportFieldAlias.startRouteSearch(tabNavController2, model1, model2, null, true)
                        Unit
                    }
                }
            } else {
                showPopupError.value = context3.getString(R.string.traffic_not_allowed_location)
            }
            // The code is cleared on every path, so one location result serves one request, and a
            // later result does nothing until a code is set again.
            locationFunction.value = null
            Unit
        }
        4 -> {
            val j = p1 as DisposableEffectScope
            val isCantHearVoice = stateOne as MutableState<Boolean>
            val isHearingVoice = stateTwo as MutableState<Boolean>
            val navController2 = extraOne as NavController
            val spokenText = stateThree as MutableState<String>
            val context4 = extraThree as Context
            val intent = extraTwo as Intent
            val permissionLauncher = extraFour as h_2<String>
            val recognizer = stateFour as SpeechRecognizer
            // The listener is attached before listening can start, so results and errors from this
            // session reach the state holders given to it.
            recognizer.setRecognitionListener(VoiceRecognitionListener(isCantHearVoice, isHearingVoice, recognizer, navController2, spokenText))
            // The value 0 is PackageManager.PERMISSION_GRANTED. Listening starts only when audio
            // recording is already allowed.
            if (ContextCompat.checkSelfPermission(context4, "android.permission.RECORD_AUDIO") == 0) {
                recognizer.startListening(intent)
            } else {
                // Without the permission, only the request is launched, and listening does not
                // start in this call.
                permissionLauncher.launch("android.permission.RECORD_AUDIO")
            }
            // The recognizer is handed to the returned DisposableResult so that its disposal can
            // act on the same instance.
            DisposableResult(recognizer, 11)
        }
        else -> {
            val context5 = p1 as Context
            val contentView = stateOne as MutableState<Any?>
            val scrollView = stateTwo as MutableState<Any?>
            val header = stateThree as ComposableLambda
            val content = stateFour as ComposableLambda
            val footer = extraOne as ComposableLambda
            val scrollViewHolder = extraTwo as ScrollViewHolder?
            val isScrollRestored = extraThree as Ref.ObjectRef<*>
            val scrollY = extraFour as MutableIntState
            // The scroll view is built from the Context given as p1, and its scroll bar is hidden.
            val view = NestedScrollView(context5, null)
            view.id = View.generateViewId()
            view.isVerticalScrollBarEnabled = false
            // The scroll view is published before the body is created, because the body's
            // ContentLambda receives the same scrollView state.
            scrollView.value = view
            val layout = LinearLayout(context5)
            layout.orientation = LinearLayout.VERTICAL
            // The column grows with its content inside the scroll view.
            layout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Header, body and footer are stacked in that order as separate compose views, and
            // only the body is kept in contentView.
            layout.addView(ScreenCaptureKt.createComposeView(context5, androidx.compose.runtime.internal.composableLambdaInstance(1552762557, true, capture.ContentLambda(header, 4))))
            val body = ScreenCaptureKt.createComposeView(context5, androidx.compose.runtime.internal.composableLambdaInstance(-795226630, true, ContentLambda(15, content, scrollView)))
            contentView.value = body
            layout.addView(body)
            layout.addView(ScreenCaptureKt.createComposeView(context5, androidx.compose.runtime.internal.composableLambdaInstance(-1992036235, true, capture.ContentLambda(footer, 5))))
            view.addView(layout)
            // The scroll is posted so it runs later on the UI thread, after the layout queued
            // here, when scrollTo can take effect. With scrollY at 480 and the flag false, the
            // view scrolls to 480. The flag is then set to true in a second post, so later passes
            // skip the restore.
            view.post {
                // app.dispatch.DispatchRunnable's kind 23 and
                // app.runnable.TaskRunnable's kind 26 run here.
                if (!((isScrollRestored.element as MutableState<*>).value as Boolean)) {
                    view.scrollTo(0, scrollY.intValue)
                    view.post { (isScrollRestored.element as MutableState<Boolean>).value = true }
                }
            }
            // A holder, when given, gets the same NestedScrollView that was stored in scrollView
            // above.
            if (scrollViewHolder != null) {
                scrollViewHolder.scrollView = scrollView.value as NestedScrollView
            }
            view
        }
    }
}
