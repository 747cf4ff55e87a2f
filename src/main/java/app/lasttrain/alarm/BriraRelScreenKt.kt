/*
 * Draws the last-train alarm screen by calling Jetpack Compose's Composer directly. There is a
 * padded card around two station texts, a date row whose label follows a search type, and the
 * screen itself. BriraRelScreen packs per-argument change marks into one mask. Unless that mask
 * and composer.E() lead to composer.R(), it resolves the view model, reads its states, and
 * registers a load lambda, a timer lambda, a save lambda and a back action. It then hands those
 * states to BriraRelScreenBody inside a top bar. Each composable stores a restart value on the
 * scope returned by composer.v(). handleTransitResult sends a result back to the previous back
 * stack entry and pops, and the two objects at the end forward to these functions.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lasttrain.alarm


import U.*
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory

import com.altezo.android.R
import com.altezo.android.viewmodel.BriraRelTransitLocationViewModel

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.route.EKNorikaeRouteModel
import lowered.call
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.ui3.AppUiUtils
import app.compose.color.ColorPalette
import app.navigation.NavigationUtils
import app.compose.dimen.Dimens

/**
 * Each parameter owns two bits of the change mask: firstText uses 0x6 and secondText uses 0x30.
 * When the caller left a slot at 0, it gets 4 (or 32) if composer.g returns true and 2 (or 16)
 * otherwise.
 */
fun TransitInfoCard(firstText: String?, secondText: String?, composer: Composer?, changed: Int) {
    val composer = composer as Composer
    composer.a0(-717234664)
    // Change bits not supplied by the caller are resolved against the composer.
    var i = if ((changed and 0x6) == 0) (if (composer.g(firstText)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        i = i or (if (composer.g(secondText)) 32 else 16)
    }
    // 0x13 tests bit 0 plus the low mark of both slots, and 18 is 0x12. For example, changed 0
    // with both g checks false gives i = 2 | 16 = 18, and then E() chooses between R() and drawing
    // the card.
    if ((i and 0x13) == 18 && composer.E()) {
        composer.R()
    } else {
        // The card is a white rectangle of wrap-content height, padded by Dimens.spacing dp
        // horizontally and 4 dp vertically, around a StationRouteContent lambda built from both
        // texts.
        app.route.compose.ContentContainer(
            (androidx.compose.ui.Modifier.background(ColorPalette.White, androidx.compose.ui.graphics.RectangleShape).wrapContentHeight()).padding(horizontal = Dimens.spacing.dp, vertical = 4.dp),
            androidx.compose.runtime.internal.composableLambda(composer, -2061359644, true, StationRouteContent(firstText, secondText, 0)),
            composer,
            48
        )
    }
    val restartScope = composer.v()
    if (restartScope != null) {
        // changed or 1 sets bit 0 for the re-invocation and keeps every other bit the caller
        // passed.
        restartScope.d = { restartComposer, _ -> TransitInfoCard(firstText, secondText, restartComposer, changed or 1) }
    }
}

/**
 * The slots are transitDate at 0x6, labelType at 0x30 (checked with composer.e) and extraText at
 * 0x180. Bit 4 of defaults marks extraText as omitted by the caller.
 */
fun TransitDateRow(
    transitDate: String,
    labelType: Int,
    extraText: String?,
    composer: Composer?,
    changed: Int,
    defaults: Int
) {
    val composer = composer as Composer
    composer.a0(-674917667)
    var i = if ((changed and 0x6) == 0) (if (composer.g(transitDate)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        i = i or (if (composer.e(labelType)) 32 else 16)
    }
    val extraTextDefaulted = defaults and 4
    var shownExtraText: String?
    if (extraTextDefaulted != 0) {
        // An omitted extraText has its slot forced to 0x180 without asking the composer. It is
        // then replaced by null before anything is drawn.
        i = i or 0x180
        shownExtraText = extraText
    } else if ((changed and 0x180) == 0) {
        shownExtraText = extraText
        i = i or (if (composer.g(extraText)) 256 else 128)
    } else {
        shownExtraText = extraText
    }
    // 0x93 covers bit 0 and the low mark of all three slots, and 146 is 0x92, that is 2, 16 and
    // 128 with bit 0 clear.
    if ((i and 0x93) == 146 && composer.E()) {
        composer.R()
    } else {
        if (extraTextDefaulted != 0) {
            shownExtraText = null
        }
        // labelType 2 selects label_first_train_last_train and 3 selects bookmark_disp_last. Any
        // other value, such as 0 or 1, selects label_trainsit_start.
        val labelRes = if (labelType != 2) {
            if (labelType != 3) R.string.label_trainsit_start else R.string.bookmark_disp_last
        } else {
            R.string.label_first_train_last_train
        }
        val modifier = androidx.compose.ui.Modifier
        val fillModifier = modifier.fillMaxWidth(1.0f)
        // The same 12 is used as dp for the row's horizontal padding and for the gap after the
        // label. It is also passed to t3.a_2.a, whose result is the date text's fourth argument.
        val spacing = 12f
        val paddedModifier = fillModifier.padding(horizontal = spacing.dp)
        val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        // The row's measure policy is built from Arrangement.Start and Alignment.CenterVertically.
        val rowPolicy = D.z0_2.b(androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment, composer, 48)
        // Emits the row layout node and applies its policy, locals and modifier.
        val keyHash = composer.P
        val localScope = composer.n()
        val materializedModifier = composer.materialize(paddedModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composer.c0()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.l0()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localScope, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The composite key hash read from composer.P is written only when composer.O is true or
        // composer.N() returns a different value.
        if (composer.O || composer.N() != keyHash) {
            app.ui2.AppUiUtils.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        val label = app.ui.UiHelpers.string(composer, labelRes)
        val labelFontSize = 15.sp
        val fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
        val textColor = ColorPalette.TextPrimary
        // The label is drawn bold at 15 sp in ColorPalette.TextPrimary, with the same colour and
        // weight reused for the date and the optional text.
        Q.l3_2.b(
            label, null, textColor, labelFontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composer, 200064, 0, 131026
        )
        D.d_2.b(composer, modifier.width(spacing.dp))
        b1.y_2.q(x0.c_2.M(R.drawable.ic_line_3, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124)
        // (i and 0xe) forwards transitDate's own slot bits into the text call's flag argument,
        // ORed with the fixed bits 0x30d80.
        Q.l3_2.b(
            transitDate, null, textColor, t3.a_2.a(modifier, spacing, composer, 15), null, fontWeight, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, null, composer, (i and 0xe) or 0x30d80, 0, 131026
        )
        D.d_2.b(composer, modifier.width(2f.dp))
        // Both the null and the non-null path pass through composer.Y(-34743274) and
        // composer.r(false), so the calls around the optional text match in either case.
        composer.Y(-34743274)
        if (shownExtraText != null) {
            // (i shr 6) and 0xe moves the extraText slot down to the low position; for example, a
            // slot value of 0x100 becomes 0x4.
            Q.l3_2.b(
                shownExtraText, null, textColor, 15.sp, null, fontWeight, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, ((i shr 6) and 0xe) or 0x30d80, 0, 131026
            )
        }
        composer.r(false)
        composer.r(true)
    }
    val restartScope = composer.v()
    if (restartScope != null) {
        // The restart lambda captures shownExtraText after the body ran, so with defaults bit 4
        // set it carries null. Passing defaults unchanged keeps the value treated as omitted.
        val restartExtraText = shownExtraText
        restartScope.d = { restartComposer, _ ->
            TransitDateRow(transitDate, labelType, restartExtraText, restartComposer, changed or 1, defaults)
        }
    }
}

/**
 * Starting at 0x6, each argument gets two bits in order: navController, viewModel, alarmIndex,
 * departureStationName, arrivalStationName, transitDate, routeNum and firstTimeDeparture. Bit 0 of
 * changed is read separately to decide where the view model comes from.
 */
fun BriraRelScreen(
    navController: androidx.navigation.NavController,
    viewModel: BriraRelTransitLocationViewModel?,
    alarmIndex: Int,
    departureStationName: String,
    arrivalStationName: String,
    transitDate: String,
    routeNum: Int,
    firstTimeDeparture: Long?,
    composer: Composer?,
    changed: Int
) {
    val composer = composer as Composer
    composer.a0(953474038)
    var i: Int
    if ((changed and 0x6) == 0) {
        // The navController check uses composer.i, and its result is masked to 0x6, which leaves
        // either 4 or 2 in the slot.
        i = (0x6 and (if ((composer.i(navController)) == true) 4 else 2)) or changed
    } else {
        i = changed
    }
    if ((changed and 0x30) == 0) {
        // The viewModel slot is never checked against the composer. It is simply marked 0x10 and
        // then cleared from i once the view model is resolved.
        i = i or 0x10
    }
    if ((changed and 0x180) == 0) {
        i = i or (if ((composer.e(alarmIndex)) == true) 0x100 else 0x80)
    }
    if ((changed and 0xc00) == 0) {
        i = i or (if ((composer.g(departureStationName)) == true) 0x800 else 0x400)
    }
    if ((changed and 0x6000) == 0) {
        i = i or (if ((composer.g(arrivalStationName)) == true) 0x4000 else 0x2000)
    }
    if ((changed and 0x30000) == 0) {
        i = i or (if ((composer.g(transitDate)) == true) 0x20000 else 0x10000)
    }
    if ((changed and 0x180000) == 0) {
        i = i or (if ((composer.e(routeNum)) == true) 0x100000 else 0x80000)
    }
    if ((changed and 0xc00000) == 0) {
        i = i or (if ((composer.g(firstTimeDeparture)) == true) 0x800000 else 0x400000)
    }
    // 0x492493 is bit 0 plus the low mark of all eight slots, and 4793490 is 0x492492. Any other
    // combination, or E() returning false, runs the full body.
    var screenViewModel: BriraRelTransitLocationViewModel?
    if ((i and 0x492493) != 4793490 || !composer.E()) {
        composer.T()
        // When bit 0 of changed is clear or C() is true, the viewModel argument is ignored and a
        // BriraRelTransitLocationViewModel is obtained for the local owner. Otherwise the passed
        // instance is used.
        if ((changed and 0x1) == 0 || composer.C()) {
            composer.Z(1890788296)
            // A missing owner stops composition here with an IllegalStateException carrying the
            // message below.
            val localOwnersProvider = checkNotNull(h2.b_2.a(composer)) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            val constructorFactory = app.compose.theme.HiltViewModelHelper.createHiltViewModelFactory(localOwnersProvider, composer)
            composer.Z(1729797275)
            // Owners that implement HasDefaultViewModelProviderFactory supply their default
            // creation extras, while any other owner gets CreationExtras.Empty.
            val defaultExtras =
                (if (localOwnersProvider is HasDefaultViewModelProviderFactory) localOwnersProvider.defaultViewModelCreationExtras else androidx.lifecycle.viewmodel.CreationExtras.Empty)
            val viewModel2 = app.compose.theme.ViewModelProviderHelper.viewModel(
                BriraRelTransitLocationViewModel::class.java,
                localOwnersProvider,
                null,
                constructorFactory,
                defaultExtras,
                composer
            )
            composer.r(false)
            composer.r(false)
            screenViewModel = viewModel2
            // Clearing 0x70 removes the viewModel slot, so the later tests on i never see its
            // marks.
            i = i and 0x70.inv()
        } else {
            composer.R()
            i = i and 0x70.inv()
            screenViewModel = viewModel
        }
        composer.s()
        val context = composer.l(AndroidCompositionLocals_androidKt.b)
        composer.Y(-1732552879)
        val empty = androidx.compose.runtime.Composer.Empty
        // The job holder is created once. U.e_2.C(null) is called and stored with i0 only when N()
        // returns Composer.Empty, and later passes reuse that object. It is then handed to
        // TimerStartLambda.
        var jobState = composer.N()
        if (jobState == empty) {
            jobState = U.e_2.C(null)
            composer.i0(jobState)
        }
        val mutableState = jobState as MutableState<kotlinx.coroutines.Job?>
        composer.r(false)
        // screenViewModel!! throws if the passed viewModel was null on the path that uses the
        // argument. The states read from here onward feed the three lambdas and
        // BriraRelScreenBody.
        val isWarning = U.e_2.o(screenViewModel!!.isWarning, composer)
        val isTimerRunning = U.e_2.o(screenViewModel.isTimerRunning, composer)
        val timeAlarms = U.e_2.o(screenViewModel.timeAlarms, composer)
        val isOvertimeAllTime = U.e_2.o(screenViewModel.isOvertimeAllTime, composer)
        val showPermissionDialog = U.e_2.o(screenViewModel.isShowSettingPermissionDialog, composer)
        val isNeedSaveAlarm = U.e_2.o(screenViewModel.onScheduleAlarm, composer)
        val route = U.e_2.o(screenViewModel.route, composer)
        val firstTimeDepartureState = U.e_2.o(screenViewModel.firstTimeDeparture, composer)
        val isOvertimeRoute = U.e_2.o(screenViewModel.isOvertimeRouteSelected, composer)
        val isOnlyGoByWalking = U.e_2.o(screenViewModel.isOnlyWalking, composer)
        val isOnlyGoByTaxi = U.e_2.o(screenViewModel.isOnlyGoByTaxi, composer)
        composer.Y(-1732526232)
        // Recreate the load effect whenever any of the screen arguments changed.
        val argsChanged =
            ((i and 0x1c00000) == 0x800000) or ((i and 0x380) == 0x100) or
                (composer.g(isOvertimeRoute) or composer.i(screenViewModel)) or
                ((i and 0x1c00) == 0x800) or ((i and 0xe000) == 0x4000) or
                ((i and 0x70000) == 0x20000) or ((i and 0x380000) == 0x100000)
        // Kotlin's Boolean or does not short-circuit, so every check above runs on each pass.
        // AlarmDataSetLambda is rebuilt if any of these holds: the 4 mark in the slot of
        // firstTimeDeparture, alarmIndex, departureStationName, arrivalStationName, transitDate or
        // routeNum; a true result from g(isOvertimeRoute) or i(screenViewModel); or an empty slot.
        var loadEffect = composer.N()
        if (argsChanged || loadEffect == empty) {
            val newLoadEffect = AlarmDataSetLambda(
                isOvertimeRoute,
                screenViewModel,
                alarmIndex,
                departureStationName,
                arrivalStationName,
                transitDate,
                routeNum,
                firstTimeDeparture,
            )
            composer.i0(newLoadEffect)
            loadEffect = newLoadEffect
        }
        val function2 = loadEffect as suspend CoroutineScope.() -> Unit
        composer.r(false)
        // The load lambda is passed alongside Unit, so between passes only the lambda object
        // itself can differ.
        U.L_2.e(composer, Unit, function2)
        composer.Y(-1732519874)
        val backInvalid = composer.i(screenViewModel) or composer.i(navController)
        var backAction = composer.N()
        if (backInvalid || backAction == empty) {
            // The system back action and the top bar's back action both use AlarmNavAction but
            // with different arguments. This one takes the view model, the navController and 0.
            backAction = AlarmNavAction(screenViewModel, navController, 0)
            composer.i0(backAction)
        }
        val function0 = backAction as () -> Unit
        composer.r(false)
        b1.c_2.a(false, function0, composer, 0, 1)
        val timerRunning = isTimerRunning.value
        composer.Y(-1732514800)
        val timerInvalid =
            composer.g(isTimerRunning) or composer.i(screenViewModel) or composer.g(timeAlarms)
        var timerEffect = composer.N()
        if (timerInvalid || timerEffect == empty) {
            // TimerStartLambda is rebuilt when the isTimerRunning or timeAlarms state objects or
            // the view model differ. It is passed to U.L_2.e together with the current
            // timerRunning value.
            timerEffect = TimerStartLambda(isTimerRunning, screenViewModel, timeAlarms, mutableState)
            composer.i0(timerEffect)
        }
        val function24 = timerEffect as suspend CoroutineScope.() -> Unit
        composer.r(false)
        U.L_2.e(composer, timerRunning, function24)
        val needSaveAlarm = isNeedSaveAlarm.value
        composer.Y(-1732472873)
        val saveInvalid =
            composer.g(isNeedSaveAlarm) or composer.i(screenViewModel) or composer.i(context) or composer.i(
                navController
            )
        var saveEffect = composer.N()
        if (saveInvalid || saveEffect == empty) {
            // The save lambda also depends on context and navController, and it is passed along
            // with the current needSaveAlarm value.
            val newSaveEffect =
                SaveAlarmLambda(isNeedSaveAlarm, screenViewModel, context, navController)
            composer.i0(newSaveEffect)
            saveEffect = newSaveEffect
        }
        val function25 = saveEffect as suspend CoroutineScope.() -> Unit
        composer.r(false)
        U.L_2.e(composer, needSaveAlarm, function25)
        // Screen tracking uses the fixed names transit_alarm-departuretime and
        // BriraRelMyLocationScreen for every pass.
        app.compose.resources.UiComponents.TrackScreen("transit_alarm-departuretime", "BriraRelMyLocationScreen", null, null, composer, 54, 12)
        val title = app.ui.UiHelpers.string(composer, R.string.ua1515_screen_title_transit_alarm_departuretime)
        val topBarColor = ColorPalette.ScreenBackground
        val loading = screenViewModel.isLoading
        composer.Y(-1732438700)
        val topBackInvalid = composer.i(navController) or composer.i(screenViewModel)
        var topBack = composer.N()
        if (topBackInvalid || topBack == empty) {
            // The top bar's back action uses the constructor that takes navController first and
            // the view model second.
            topBack = AlarmNavAction(navController, screenViewModel)
            composer.i0(topBack)
        }
        val onBack = topBack as () -> Unit
        composer.r(false)
        // The top bar gets the title, the view model, its isLoading value, ScreenBackground as
        // colour and onBack. Its content is BriraRelScreenBody built from the collected states
        // plus transitDate, routeNum, alarmIndex, context and navController.
        g1.a_2.b(
            title,
            null,
            screenViewModel,
            loading,
            null,
            0.0f,
            0L,
            topBarColor,
            0L,
            false,
            onBack,
            null,
            null,
            null,
            null,
            androidx.compose.runtime.internal.composableLambda(composer, -332956164, true,
                BriraRelScreenBody(
                    showPermissionDialog,
                    screenViewModel,
                    context,
                    isWarning,
                    isOvertimeRoute,
                    navController,
                    transitDate,
                    routeNum,
                    firstTimeDepartureState,
                    route,
                    alarmIndex,
                    timeAlarms,
                    isOnlyGoByWalking,
                    isOnlyGoByTaxi,
                    isOvertimeAllTime
                )),
            composer,
            12582912,
            196608,
            31602
        )
    } else {
        // On this path nothing is resolved, so the passed viewModel, possibly null, is what the
        // restart value receives.
        composer.R()
        screenViewModel = viewModel
    }
    val restartScope = composer.v()
    if (restartScope != null) {
        // The restart value is an AlarmScreenContent built from all arguments, the resolved view
        // model and changed exactly as received.
        restartScope.d = AlarmScreenContent(
            navController,
            screenViewModel,
            alarmIndex,
            departureStationName,
            arrivalStationName,
            transitDate,
            routeNum,
            firstTimeDeparture,
            changed
        )
    }
}

/**
 * The view model's stored transit result is cleared first, whatever result holds.
 */
fun handleTransitResult(navController: androidx.navigation.NavController, viewModel: BriraRelTransitLocationViewModel, result: String?) {
    viewModel.clearDBTransitResult()
    // Hand the result back to the previous screen before leaving.
    if (!result.isNullOrEmpty()) {
        // Both keys are written only for a non-empty result and only when a previous back stack
        // entry exists. A null or empty result leads straight to the pop.
        navController.previousBackStackEntry?.savedStateHandle?.set("callbackShowToast", result)
        navController.previousBackStackEntry?.savedStateHandle?.set("reloadData", true)
    }
    NavigationUtils.popIfNotRoot(navController)
}

// The lowered BriraRelScreen's pieces, as their callers here and in
// app/navigation/RouteContent.kt).

/**
 * The scaffold's content of the lowered BriraRelScreen: the screen's body, class BriraRelScreen, over the states it
 * collected. The alarm-list dialog follows the all-overtime flag; the set button, the selected route's overtime.
 */
internal class BriraRelScreenBody(
    private val showPermissionDialog: MutableState<Boolean>,
    private val viewModel: BriraRelTransitLocationViewModel,
    private val context: Context?,
    private val warning: MutableState<String?>,
    private val overtimeRoute: MutableState<Boolean>,
    private val navController: NavController,
    private val transitDate: String,
    private val routeNum: Int,
    private val firstTimeDeparture: MutableState<String?>,
    private val route: MutableState<EKNorikaeRouteModel?>,
    private val alarmIndex: Int,
    private val timeAlarms: MutableState<List<BriraRelDTO>>,
    private val onlyWalking: MutableState<Boolean>,
    private val onlyTaxi: MutableState<Boolean>,
    private val overtimeAll: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    /**
     * Each invoke copies firstTimeDeparture's value into a remembered String state, using the
     * empty string for null. It then calls the 15-argument BriraRelScreen and invokes its result.
     */
    override fun invoke(composer: Composer, changed: Int) = composer.call(changed) {
        val departure = remember { mutableStateOf("") }
        departure.value = firstTimeDeparture.value ?: ""
        // context!! throws if this body was built with a null context. overtimeAll is passed in
        // the fifth position and overtimeRoute in the last.
        BriraRelScreen(
            showPermissionDialog, viewModel, context!!, warning, overtimeAll, navController, transitDate, routeNum,
            departure, route, alarmIndex, timeAlarms, onlyWalking, onlyTaxi, overtimeRoute,
        )()
    }
}

/** The route's name for the lowered screen (RouteContent's last-train alarm destination). */
object BriraRelRoute {
    @JvmStatic
    fun BriraRelScreen(
        navController: NavController, viewModel: BriraRelTransitLocationViewModel?, alarmIndex: Int,
        departureStationName: String, arrivalStationName: String, transitDate: String, routeNum: Int,
        firstTimeDeparture: Long?, composer: Composer?, changed: Int,
    ) = app.lasttrain.alarm.BriraRelScreen(
        navController, viewModel, alarmIndex, departureStationName, arrivalStationName, transitDate, routeNum,
        firstTimeDeparture, composer, changed,
    )
}

// The route header of the last-train alarm screen (BriraRelScreen names these): the app's
// from-to text and this package's TransitDateRow.
object TransitComposables {
    /** "start → end". */
    @Composable
    fun showRouteCard(startText: String, endText: String) {
        // The from-to text fills the width, with 12 dp of horizontal and 8 dp of vertical padding
        // around it.
        Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)) { AppUiUtils.FromToRichText(startText, endText) }
    }

    /** The search's date with its kind's label ([routeIndex]: the search type) and first departure ([lineName]). */
    @Composable
    fun showRouteLabel(routeLabel: String, routeIndex: Int, lineName: String) =
        TransitDateRow(routeLabel, routeIndex, lineName.ifEmpty { null }, currentComposer, 0, 0)
}
