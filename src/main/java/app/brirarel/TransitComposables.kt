/*
 * Builds the Compose UI for a departure-time alarm detail screen, a message dialog and a list of
 * route cells, and adds a helper that hands a toast message back to the previous screen. Each
 * composable first folds per-argument flags from `changed` into a `dirty` bitmask. It then either
 * takes a short branch or builds its content. Finally it hands a lambda carrying its arguments to
 * the object returned by `v()`. BriraRelDetailScreen resolves its view model, turns twelve
 * view-model flows into states, remembers holders and effect lambdas, and hands everything to
 * CommonScreenScaffold. RouteCellList resolves two view models and draws one row per cell
 * according to the cell's type.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.brirarel


import U.*
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import D.A_2
import U.L_2
import androidx.compose.runtime.MutableState
import U.e_2
import androidx.compose.runtime.Composer
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.common.ClickHandlers
import app.compose.TwoStringComposable
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import app.history.MapConstants
import app.lasttrain.alarm.StationRouteContent
import app.lasttrain.ui2.ScreenContentLambda
import app.text.ComposeUtils
import app.route.compose.ContentContainer
import app.torvofen.fare.ComposableScreenLambda
import app.state.ComposableContentLambda
import app.timetable.ui2.ContentLambda
import app.ui.UiHelpers
import app.ui3.AppUiUtils
import app.wiring.ActionCallback
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.BriraRelDetailViewModel
import com.altezo.android.viewmodel.TransitResultPageViewModel
import androidx.compose.ui.Modifier
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import androidx.navigation.NavController

/**
 * Composables for the last-train alarm detail screen and its route cell list.
 */
object TransitComposables {
    /**
     * Each argument owns a small bit group in `changed`: the title uses mask 6 and the message
     * uses mask 48. If a group is all zero, the result of `g` picks the value, 4 or 2 for the
     * title and 32 or 16 for the message. The short branch needs `(dirty and 19) == 18`. For
     * example, with `changed = 0` and `g` false for both strings, `dirty = 2 or 16 = 18`, which
     * matches. If `g(title)` is true instead, `dirty = 4 or 16 = 20`, `20 and 19 = 16`, and the
     * content is built.
     */
    @JvmStatic
    fun showMessageDialog(title: String?, message: String?, composer: Composer?, changed: Int) {
        val composerImpl = composer as Composer
        composerImpl.a0(-1699161852)
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (composerImpl.g(title)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composerImpl.g(message)) 32 else 16)
        }
        if ((dirty and 19) == 18 && composerImpl.E()) {
            composerImpl.R()
        } else {
            // The background is applied before the padding, so the dialog colour fills the padded
            // area too. The title and message reach the inner content only through
            // StationRouteContent.
            ContentContainer((Modifier.background(ColorPalette.dialogBackground, androidx.compose.ui.graphics.RectangleShape).wrapContentHeight()).padding(horizontal = MapConstants.contentPadding.dp, vertical = 4.dp), androidx.compose.runtime.internal.composableLambda(composerImpl, 823815352, true, StationRouteContent(title, message, 1)), composerImpl, 48)
        }
        // When `v()` returns null, no lambda is stored. The lambda receives the caller's original
        // `changed`, not `dirty`.
        val scope = composerImpl.v()
        if (scope != null) {
            scope.d = TwoStringComposable(title, message, changed, 4)
        }
    }

    /**
     * The mask groups are 6 for the NavController, 48 for the model, 384 for the alarm id and 3072
     * for the flag. The model group is set to 16 without inspecting the model. The short branch
     * needs `(dirty and 1171) == 1170`, meaning every group holds its lower value and bit 1 is
     * clear. For example, `changed = 0` with `i`, `g` and `h` all false gives `2 + 16 + 128 + 1024
     * = 1170`.
     */
    @JvmStatic
    fun BriraRelDetailScreen(navController: NavController, model: BriraRelDetailViewModel?, tabTimeAlarmID: String, isFromMyPage: Boolean, composer: Composer?, changed: Int) {
        val resolvedModel: BriraRelDetailViewModel?
        val composerImpl = composer as Composer
        composerImpl.a0(-1102972350)
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (composerImpl.i(navController)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            dirty = dirty or 16
        }
        if ((changed and 384) == 0) {
            dirty = dirty or if (composerImpl.g(tabTimeAlarmID)) 256 else 128
        }
        if ((changed and 3072) == 0) {
            dirty = dirty or if (composerImpl.h(isFromMyPage)) 2048 else 1024
        }
        if ((dirty and 1171) == 1170 && composerImpl.E()) {
            composerImpl.R()
            // In the short branch the incoming model is kept as-is, so the lambda stored at the
            // end still carries it.
            resolvedModel = model
        } else {
            composerImpl.T()
            val dirtyAfterDefaults: Int
            val viewModel: BriraRelDetailViewModel?
            if ((changed and 1) != 0 && !composerImpl.C()) {
                composerImpl.R()
                dirtyAfterDefaults = dirty and 0x70.inv()
                viewModel = model
            } else {
                // Resolve the view model from the current ViewModelStoreOwner
                composerImpl.Z(1890788296)
                // Without a ViewModelStoreOwner in the composition, this throws
                // IllegalStateException, so the screen must be hosted under one.
                val owner = h2.b_2.a(composerImpl) ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = app.compose.theme.HiltViewModelHelper.createHiltViewModelFactory(owner, composerImpl)
                composerImpl.Z(1729797275)
                // Owners that supply default creation extras pass them on; otherwise
                // `CreationExtras.Empty` is used.
                val creationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else androidx.lifecycle.viewmodel.CreationExtras.Empty
                // No key is passed here, unlike the per-index key RouteCellList uses for its page
                // model.
                val created = app.compose.theme.ViewModelProviderHelper.viewModel(BriraRelDetailViewModel::class.java, owner, null, factory, creationExtras, composerImpl)
                composerImpl.r(false)
                composerImpl.r(false)
                viewModel = created
                dirtyAfterDefaults = dirty and 0x70.inv()
            }
            composerImpl.s()
            val context = composerImpl.l(AndroidCompositionLocals_androidKt.b)
            composerImpl.Y(218142241)
            // The slot value is compared with `Composer.Empty`. Only on the first pass is a new
            // holder with a null Job created and stored, so the same holder, and any timer Job put
            // in it, persists across recompositions.
            var rememberedHolder = composerImpl.N()
            val empty = androidx.compose.runtime.Composer.Empty
            if (rememberedHolder == empty) {
                rememberedHolder = e_2.C(null)
                composerImpl.i0(rememberedHolder)
            }
            val timerHolder = rememberedHolder as MutableState<kotlinx.coroutines.Job?>
            composerImpl.r(false)
            // The `!!` requires the model resolved above to be non-null. Each of the twelve flows
            // is passed through `e_2.o`, and the resulting states feed the effects and the screen
            // content below.
            val timerRunningState = e_2.o(viewModel!!.isTimerRunning, composerImpl)
            val timeAlarmsState = e_2.o(viewModel.timeAlarms, composerImpl)
            val modeEditState = e_2.o(viewModel.modeEdit, composerImpl)
            val overtimeAllTimeState = e_2.o(viewModel.isOvertimeAllTime, composerImpl)
            val showSettingPermissionDialogState = e_2.o(viewModel.isShowSettingPermissionDialog, composerImpl)
            val onScheduleAlarmState = e_2.o(viewModel.onScheduleAlarm, composerImpl)
            val routeState = e_2.o(viewModel.route, composerImpl)
            val cancelAlarmState = e_2.o(viewModel.isCancelAlarm, composerImpl)
            val warningState = e_2.o(viewModel.isWarning, composerImpl)
            val searchTypeState = e_2.o(viewModel.searchType, composerImpl)
            val firstTimeDepartureState = e_2.o(viewModel.firstTimeDeparture, composerImpl)
            val overtimeRouteSelectedState = e_2.o(viewModel.isOvertimeRouteSelected, composerImpl)
            composerImpl.Y(218170498)
            var rememberedToggle = composerImpl.N()
            // This holder starts as false and is stored once like the timer holder. Only
            // ScreenContentLambda receives it.
            if (rememberedToggle == empty) {
                rememberedToggle = e_2.C(false)
                composerImpl.i0(rememberedToggle)
            }
            val toggleState = rememberedToggle as MutableState<Any?>
            composerImpl.r(false)
            composerImpl.Y(218172525)
            // Kotlin's `or` on Booleans evaluates both sides, so `g` and `i` run on every pass in
            // a fixed order. The first term is true when the alarm id's group holds 256, the value
            // set when `g(tabTimeAlarmID)` was true. When any term is true, a fresh
            // InitialDataSetLambda replaces the stored one.
            val initChanged = ((dirtyAfterDefaults and 896) == 256) or (composerImpl.g(overtimeRouteSelectedState) or composerImpl.i(viewModel))
            var initEffect = composerImpl.N()
            if (initChanged || initEffect == empty) {
                initEffect = InitialDataSetLambda(overtimeRouteSelectedState, viewModel, tabTimeAlarmID, null)
                composerImpl.i0(initEffect)
            }
            composerImpl.r(false)
            // The first value passed with this lambda is the constant Unit, whereas the timer and
            // schedule lambdas below are passed the current values of their states.
            L_2.e(composerImpl, Unit, initEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>)
            composerImpl.Y(218176552)
            // The back callback is rebuilt only when the model or the NavController differs from
            // the stored pair. It is then handed to `b1.c_2.a` with false as its first argument.
            val backChanged = composerImpl.i(viewModel) or composerImpl.i(navController)
            var backAction = composerImpl.N()
            if (backChanged || backAction == empty) {
                backAction = NavigateBackAction(viewModel, navController, 0)
                composerImpl.i0(backAction)
            }
            composerImpl.r(false)
            b1.c_2.a(false, backAction as Function0<Unit>, composerImpl, 0, 1)
            val timerRunning = timerRunningState.getValue()
            composerImpl.Y(218181428)
            // The timer lambda captures the running and alarms states, the NavController and the
            // remembered Job holder. It is rebuilt when any of the first four checks is true.
            val timerChanged = composerImpl.g(timerRunningState) or composerImpl.i(viewModel) or composerImpl.g(timeAlarmsState) or composerImpl.i(navController)
            var timerEffect = composerImpl.N()
            if (timerChanged || timerEffect == empty) {
                timerEffect = TimerStartLambda(timerRunningState, viewModel, timeAlarmsState, navController, timerHolder, null)
                composerImpl.i0(timerEffect)
            }
            composerImpl.r(false)
            // `timerRunning` is read before this call, so a new running value is what accompanies
            // the lambda here.
            L_2.e(composerImpl, timerRunning, timerEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>)
            val onScheduleAlarm = onScheduleAlarmState.getValue()
            composerImpl.Y(218222815)
            // The schedule lambda also captures the Android context read from composition locals,
            // so a new context object also rebuilds it.
            val scheduleChanged = composerImpl.g(onScheduleAlarmState) or composerImpl.i(viewModel) or composerImpl.i(context) or composerImpl.i(navController)
            var scheduleEffect = composerImpl.N()
            if (scheduleChanged || scheduleEffect == empty) {
                scheduleEffect = ScheduleAlarmLambda(onScheduleAlarmState, viewModel, context, navController, null)
                composerImpl.i0(scheduleEffect)
            }
            composerImpl.r(false)
            L_2.e(composerImpl, onScheduleAlarm, scheduleEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>)
            // Four screen names are possible, chosen by entry point and edit mode. For example,
            // `isFromMyPage = true` with edit mode off gives "mypage_alarm-departuretime_setting".
            // The format call inserts the literal placeholders, so the second argument is always
            // "BriraRelDetailScreen?tabTimeAlarmId={tabTimeAlarmId}&isFromMyPage={isFromMyPage}"
            // and never the real values.
            UiComponents.trackScreenView(if (isFromMyPage) {
                if (modeEditState.getValue()) "mypage_alarm-departuretime_edit" else "mypage_alarm-departuretime_setting"
            } else {
                if (modeEditState.getValue()) "transit_alarm-departuretime_edit" else "transit_alarm-departuretime_setting"
            }, String.format("BriraRelDetailScreen?tabTimeAlarmId=%s&isFromMyPage=%s", "{tabTimeAlarmId}", "{isFromMyPage}"), null, null, composerImpl, 0, 12)
            val title = UiComponents.stringResource(composerImpl, R.string.ua1515_screen_title_transit_alarm_departuretime)
            val headerColor = ColorPalette.headerBackground
            val loading: StateFlow<Boolean> = viewModel.isLoading
            composerImpl.Y(218265601)
            val actionChanged = composerImpl.g(modeEditState) or composerImpl.i(viewModel) or composerImpl.i(navController)
            var topBarAction = composerImpl.N()
            if (actionChanged || topBarAction == empty) {
                // The top-bar callback reads the edit-mode state through ActionCallback and is
                // rebuilt when that state object, the model or the NavController changes.
                topBarAction = ActionCallback(modeEditState, viewModel, navController, 10)
                composerImpl.i0(topBarAction)
            }
            val onTopBarAction = topBarAction as Function0<Unit>
            composerImpl.r(false)
            // The actions slot is built from the same edit-mode state and model, with 5 as
            // ContentLambda's first argument.
            val actions = androidx.compose.runtime.internal.composableLambda(composerImpl, 1146047367, true, ContentLambda(5, modeEditState, viewModel))
            // Recording the resolved model lets the lambda stored at the end carry the instance
            // actually used, including a newly created one.
            resolvedModel = viewModel
            // The content lambda captures fourteen values: ten of the states, the toggle holder,
            // the model, the context and the NavController. The timer-running and schedule states
            // are not among them; only the effects above use those two.
            AppUiUtils.CommonScreenScaffold(title, null, viewModel, loading, null, 0.0f, 0L, headerColor, 0L, false, onTopBarAction, null, null, null, actions, androidx.compose.runtime.internal.composableLambda(composerImpl, -1638898104, true, ScreenContentLambda(showSettingPermissionDialogState, viewModel, context, cancelAlarmState, navController, warningState, overtimeRouteSelectedState, routeState, searchTypeState, firstTimeDepartureState, timeAlarmsState, overtimeAllTimeState, modeEditState, toggleState)), composerImpl, 12582912, 221184, 15218)
        }
        val scope = composerImpl.v()
        if (scope != null) {
            scope.d = ComposableContentLambda(navController, resolvedModel, tabTimeAlarmID, isFromMyPage, changed)
        }
    }

    /**
     * Groups are mask 6 for the index, 48 for the route model, 384 for the page model and 3072 for
     * the alarm model. The last two are always set to 128 and 1024 without inspection. The
     * short-branch test uses the same 1171/1170 pair as the detail screen. Both branches clear
     * `0x1f80` from `dirtyAfterDefaults`, covering bits 128 through 4096, the groups of both model
     * arguments.
     */
    @JvmStatic
    fun RouteCellList(routeIndex: Int, eKNorikaeRouteModel: EKNorikaeRouteModel, transitModel: TransitResultPageViewModel?, alarmModel: BriraRelDetailViewModel?, composer: Composer?, changed: Int) {
        val transitModel2: TransitResultPageViewModel?
        val alarmModel2: BriraRelDetailViewModel?
        val composerImpl = composer as Composer
        composerImpl.a0(649125855)
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (composerImpl.e(routeIndex)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composerImpl.i(eKNorikaeRouteModel)) 32 else 16)
        }
        if ((changed and 384) == 0) {
            dirty = dirty or 128
        }
        if ((changed and 3072) == 0) {
            dirty = dirty or 1024
        }
        if ((dirty and 1171) == 1170 && composerImpl.E()) {
            composerImpl.R()
            transitModel2 = transitModel
            alarmModel2 = alarmModel
        } else {
            composerImpl.T()
            val dirtyAfterDefaults: Int
            if ((changed and 1) != 0 && !composerImpl.C()) {
                composerImpl.R()
                alarmModel2 = alarmModel
                dirtyAfterDefaults = dirty and 0x1f80.inv()
                transitModel2 = transitModel
            } else {
                // Each route page keeps its own TransitResultPageViewModel, keyed by its index
                val key = "key-$routeIndex"
                composerImpl.Z(1890788296)
                val owner = h2.b_2.a(composerImpl) ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = app.compose.theme.HiltViewModelHelper.createHiltViewModelFactory(owner, composerImpl)
                composerImpl.Z(1729797275)
                val creationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else androidx.lifecycle.viewmodel.CreationExtras.Empty
                val created = app.compose.theme.ViewModelProviderHelper.viewModel(TransitResultPageViewModel::class.java, owner, key, factory, creationExtras, composerImpl)
                composerImpl.r(false)
                composerImpl.r(false)
                transitModel2 = created
                composerImpl.Z(1890788296)
                // The alarm model is resolved without a key, the same way BriraRelDetailScreen
                // resolves it.
                val owner2 = h2.b_2.a(composerImpl) ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory2 = app.compose.theme.HiltViewModelHelper.createHiltViewModelFactory(owner2, composerImpl)
                composerImpl.Z(1729797275)
                val creationExtras2 = if (owner2 is HasDefaultViewModelProviderFactory) owner2.defaultViewModelCreationExtras else androidx.lifecycle.viewmodel.CreationExtras.Empty
                val created2 = app.compose.theme.ViewModelProviderHelper.viewModel(BriraRelDetailViewModel::class.java, owner2, null, factory2, creationExtras2, composerImpl)
                composerImpl.r(false)
                composerImpl.r(false)
                alarmModel2 = created2
                dirtyAfterDefaults = dirty and 0x1f80.inv()
            }
            composerImpl.s()
            // The cells drawn below come from the page model's `cells` flow. `cellList` from the
            // route model serves only as a key for the effect.
            val cellsState = e_2.o(transitModel2!!.cells, composerImpl)
            val cellList = eKNorikaeRouteModel.getCellList()
            composerImpl.Y(1155102976)
            // The first term is true when the index's group holds 4, the value set when
            // `e(routeIndex)` was true. The `or` chain evaluates every call on each pass.
            val cellsChanged = ((dirtyAfterDefaults and 14) == 4) or (composerImpl.i(transitModel2) or composerImpl.i(eKNorikaeRouteModel))
            var cellsEffect = composerImpl.N()
            if (cellsChanged || cellsEffect == androidx.compose.runtime.Composer.Empty) {
                cellsEffect = RouteIndexUpdateLambda(transitModel2, routeIndex, eKNorikaeRouteModel, null)
                composerImpl.i0(cellsEffect)
            }
            composerImpl.r(false)
            // Both `routeIndex` and `cellList` are passed with RouteIndexUpdateLambda, which
            // captures the page model, the index and the route model.
            L_2.g(routeIndex, cellList, cellsEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>, composerImpl)
            val modifierCompanion = Modifier
            // Width is filled before the background is drawn, so the list colour spans the full
            // width. Children are stacked from the top and aligned to the start.
            val columnModifier = modifierCompanion.fillMaxWidth(1.0f).background(ColorPalette.routeListBackground, androidx.compose.ui.graphics.RectangleShape)
            val measurePolicy = A_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composerImpl, 0)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materializedModifier = composerImpl.materialize(columnModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composerImpl.c0()
            // When `O` is true the node is created with ComposeUiNode.Constructor through `m`;
            // otherwise `l0` is called.
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.l0()
            }
            // The measure policy, composition locals, key hash and modifier are written to the
            // node in this order. The hash is written only when `O` is true or the value read back
            // differs from the current hash.
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                ClickHandlers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            composerImpl.Y(474200118)
            var index = 0
            // `index` tracks the position in the same list so that line and connector cells can
            // look at their neighbours.
            for (item in cellsState.getValue()) {
                val nextIndex = index + 1
                val cell = item as EKNorikaeRouteCell
                val cellType = cell.cellType
                // Cell types 1, 2 and 3 are all station cells. The type number itself is passed to
                // `renderRouteStation`, so one renderer covers the three variants.
                if (cellType == 1) {
                    composerImpl.Y(1234183794)
                    UiHelpers.renderRouteStation(cell as EKNorikaeRouteCellStation, 1, composerImpl, 48)
                    composerImpl.r(false)
                } else if (cellType == 2) {
                    composerImpl.Y(1234461554)
                    UiHelpers.renderRouteStation(cell as EKNorikaeRouteCellStation, 2, composerImpl, 48)
                    composerImpl.r(false)
                } else if (cellType == 3) {
                    composerImpl.Y(1234732153)
                    UiHelpers.renderRouteStation(cell as EKNorikaeRouteCellStation, 3, composerImpl, 48)
                    composerImpl.r(false)
                } else if (cellType == 4) {
                    composerImpl.Y(1234997637)
                    val ekNorikaeRouteCellLine = cell as EKNorikaeRouteCellLine
                    UiHelpers.renderRouteLine(ekNorikaeRouteCellLine, transitModel2.getTransferInfo(ekNorikaeRouteCellLine), if (index < (cellsState.getValue() as List<*>).size - 1) ((cellsState.getValue() as List<*>).get(nextIndex) as EKNorikaeRouteCell).cellType else 2, composerImpl, 0)
                    composerImpl.r(false)
                } else if (cellType != 5) {
                    composerImpl.Y(1236011182)
                    composerImpl.r(false)
                } else {
                    // Joins the colors of the line before and the line after this cell
                    composerImpl.Y(1235414928)
                    // Type 5 requires line cells directly before and after it; both neighbours are
                    // cast to EKNorikaeRouteCellLine, and their palettes are mapped through the
                    // alarm model's `getColor`.
                    val color = alarmModel2!!.getColor(((cellsState.getValue() as List<*>).get(index - 1) as EKNorikaeRouteCellLine).sectionPalette)
                    UiHelpers.renderColorLegend(color, alarmModel2.getColor(((cellsState.getValue() as List<*>).get(nextIndex) as EKNorikaeRouteCellLine).sectionPalette), composerImpl, 0)
                    composerImpl.r(false)
                }
                index = nextIndex
            }
            composerImpl.r(false)
            // A 30-unit spacer follows the last cell.
            ClickHandlers.appendSpacer(modifierCompanion, 30, composerImpl, true)
        }
        val scope = composerImpl.v()
        if (scope != null) {
            // The stored lambda carries the resolved models, so a newly created model is passed on
            // rather than null.
            scope.d = ComposableScreenLambda(routeIndex, eKNorikaeRouteModel, transitModel2, alarmModel2, changed, 1)
        }
    }

    /**
     * The message and the reload flag are written only for a non-null, non-empty message, and only
     * when a previous back-stack entry with a saved-state handle exists. The back stack is popped
     * through `popIfNotRoot` in every case.
     */
    @JvmStatic
    fun showToastAndReload(navController: NavController, message: String?) {
        if (message != null && message.isNotEmpty()) {
            navController.previousBackStackEntry?.savedStateHandle?.set("callbackShowToast", message)
            navController.previousBackStackEntry?.savedStateHandle?.set("reloadData", true)
        }
        ComposeUtils.popIfNotRoot(navController)
    }
}
