/*
 * Renders the alarm screen body each time Compose calls it. It reads the current value of each
 * held state and passes them, with three callbacks cached in the composer, to
 * BriraRelKt.NorikaeResult. It then adds up to three dialogs: the alarm-permission request when
 * needsPermission is true on API level S or newer, an error dialog when errorMessage is non-null,
 * and an overtime notice when isOvertime is true. Each callback captures the view model, plus the
 * context or navigator where it needs them, and is rebuilt only when the composer reports a change
 * to those inputs.
 */
package app.alarm.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import U.f0_2;

import android.content.Context;
import android.os.Build;

import app.compose.color.ColorPalette;
import app.screens.LambdaDispatcher;
import app.ui.UiHelpers;

import com.altezo.android.model.route.EKNorikaeModel;
import com.altezo.android.model.route.EKNorikaeRouteModel;
import com.altezo.android.viewmodel.BriraRelMyLocationViewModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import n0.t_2;

import p3.s_2;

/**
 * Function2 whose first argument is the Composer and whose second is an Int of change flags; all
 * seventeen captured values are final fields and are only read inside invoke.
 */
public final class AlarmScreenContent implements Function2 {
    public final Context context;
    public final MutableState currentLatLng;
    public final MutableState errorMessage;
    public final MutableState hasRouteAlarm;
    public final MutableState isAlarmPending;
    public final MutableState isMapReady;
    public final MutableState isNavigating;
    public final MutableState isOvertime;
    public final MutableState isSearching;
    public final MutableState listState;
    public final s_2 navigator;
    public final MutableState needsPermission;
    public final MutableState norikaeResult;
    public final MutableState routeResult;
    public final MutableState selectedTab;
    public final MutableState trainList;
    public final BriraRelMyLocationViewModel viewModel;

    /**
     * The parameter order differs from the field order: mutableState7 is the route-alarm flag and
     * mutableState12 to 14 are the permission, error and overtime states, so callers must pass
     * them in exactly this order.
     */
    public AlarmScreenContent(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, BriraRelMyLocationViewModel briraRelMyLocationViewModel, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, Context context, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, s_2 navController) {
        this.isMapReady = mutableState;
        this.isSearching = mutableState2;
        this.isNavigating = mutableState3;
        this.currentLatLng = mutableState4;
        this.norikaeResult = mutableState5;
        this.routeResult = mutableState6;
        this.viewModel = briraRelMyLocationViewModel;
        this.hasRouteAlarm = mutableState7;
        this.selectedTab = mutableState8;
        this.listState = mutableState9;
        this.trainList = mutableState10;
        this.isAlarmPending = mutableState11;
        this.context = context;
        this.needsPermission = mutableState12;
        this.errorMessage = mutableState13;
        this.isOvertime = mutableState14;
        this.navigator = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body runs unless the low two bits of the flags equal 2 and composer.E() is true; in
        // that case composer.R() runs instead and nothing is emitted. For example, flags 2 with
        // E() true skip the body, while flags 3 always render.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.E()) {
            // The Boolean and Number casts unbox, so these states must hold non-null values; the
            // LatLng, the two route models and both lists are passed on as read, null included.
            boolean mapReady = ((Boolean) this.isMapReady.getValue()).booleanValue();
            boolean searching = ((Boolean) this.isSearching.getValue()).booleanValue();
            boolean navigating = ((Boolean) this.isNavigating.getValue()).booleanValue();
            LatLng latLng = (LatLng) this.currentLatLng.getValue();
            EKNorikaeModel eKNorikaeModel = (EKNorikaeModel) this.norikaeResult.getValue();
            EKNorikaeRouteModel eKNorikaeRouteModel = (EKNorikaeRouteModel) this.routeResult.getValue();
            BriraRelMyLocationViewModel briraRelMyLocationViewModel = this.viewModel;
            boolean fareIc = briraRelMyLocationViewModel.isFareIc();
            boolean hasRouteAlarm = ((Boolean) this.hasRouteAlarm.getValue()).booleanValue();
            State mutableState = this.selectedTab;
            int selectedTab = ((Number) mutableState.getValue()).intValue();
            List list = (List) this.listState.getValue();
            List list2 = (List) this.trainList.getValue();
            boolean alarmPending = ((Boolean) this.isAlarmPending.getValue()).booleanValue();
            Composer composerImpl = composer;
            // Each Y(key) to r(false) pair holds one cached callback. The object from N() is
            // reused unless i() or g() reports a changed input, or N() returns the U.m_2.a
            // sentinel; in those cases a new object is built and stored with i0().
            composerImpl.Y(1163317316);
            boolean invalid = composerImpl.i(briraRelMyLocationViewModel);
            Object onTabSelected = composerImpl.N();
            f0_2 composerEmpty = U.m_2.a;
            if (invalid || onTabSelected == composerEmpty) {
                // LocationAlarmCallback in mode 1 passes the Integer it receives to setCurrentTab,
                // which makes this the tab-selection handler.
                onTabSelected = new LocationAlarmCallback(briraRelMyLocationViewModel, 1);
                composerImpl.i0(onTabSelected);
            }
            Function1 function1 = (Function1) onTabSelected;
            composerImpl.r(false);
            composerImpl.Y(1163319692);
            // Besides the view model, this callback is also keyed on the selectedTab state object
            // through g(), and it is rebuilt when either one changes.
            boolean invalid2 = composerImpl.i(briraRelMyLocationViewModel) | composerImpl.g(mutableState);
            Object onAlarmClick = composerImpl.N();
            if (invalid2 || onAlarmClick == composerEmpty) {
                onAlarmClick = new LambdaDispatcher(9, briraRelMyLocationViewModel, mutableState);
                composerImpl.i0(onAlarmClick);
            }
            Function1 function12 = (Function1) onAlarmClick;
            composerImpl.r(false);
            composerImpl.Y(1163322698);
            boolean invalid3 = composerImpl.i(briraRelMyLocationViewModel) | composerImpl.i(this.context);
            Object onSetAlarmClick = composerImpl.N();
            if (invalid3 || onSetAlarmClick == composerEmpty) {
                // AlarmSetupAction mode 0 is used here; the permission dialog's confirm action
                // below uses mode 1 of the same class with the same two inputs.
                onSetAlarmClick = new AlarmSetupAction(briraRelMyLocationViewModel, this.context, 0);
                composerImpl.i0(onSetAlarmClick);
            }
            composerImpl.r(false);
            BriraRelKt.NorikaeResult(mapReady, searching, navigating, latLng, eKNorikaeModel, eKNorikaeRouteModel, fareIc, hasRouteAlarm, selectedTab, list, list2, alarmPending, function1, function12, (Function0) onSetAlarmClick, composerImpl, 0, 0);
            composerImpl.Y(1163341371);
            // Shown only when needsPermission is true and the device runs Android 12
            // (VERSION_CODES.S) or newer; on older releases the flag has no visible effect.
            if (((Boolean) this.needsPermission.getValue()).booleanValue() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                String message = UiHelpers.string(composerImpl, com.altezo.android.R.string.msg_request_alarm_permission);
                String confirmLabel = UiHelpers.string(composerImpl, com.altezo.android.R.string.label_set_up);
                long j = ColorPalette.alertColor;
                t_2 colorValue = new t_2(j);
                composerImpl.Y(1163352528);
                boolean invalid4 = composerImpl.i(briraRelMyLocationViewModel);
                Object onDismiss = composerImpl.N();
                if (invalid4 || onDismiss == composerEmpty) {
                    // Mode 0 closes the permission dialog through
                    // onSettingPermissionDialog(false).
                    onDismiss = new AlarmViewModelAction(briraRelMyLocationViewModel, 0);
                    composerImpl.i0(onDismiss);
                }
                Function0 function0 = (Function0) onDismiss;
                composerImpl.r(false);
                composerImpl.Y(1163355358);
                boolean invalid5 = composerImpl.i(briraRelMyLocationViewModel) | composerImpl.i(this.context);
                Object onConfirm = composerImpl.N();
                if (invalid5 || onConfirm == composerEmpty) {
                    onConfirm = new AlarmSetupAction(briraRelMyLocationViewModel, this.context, 1);
                    composerImpl.i0(onConfirm);
                }
                composerImpl.r(false);
                UiHelpers.renderConfirmationDialog(null, message, colorValue, confirmLabel, false, false, false, 0L, null, function0, (Function0) onConfirm, composerImpl, 384, 0, 497);
            }
            composerImpl.r(false);
            composerImpl.Y(1163361836);
            // The dialog depends on this null check; the empty-string fallback below only applies
            // if the value reads as null on the second read.
            if (this.errorMessage.getValue() != null) {
                String error = (String) this.errorMessage.getValue();
                if (error == null) {
                    error = "";
                }
                composerImpl.Y(1163366524);
                boolean invalid6 = composerImpl.i(briraRelMyLocationViewModel);
                Object onErrorDismiss = composerImpl.N();
                if (invalid6 || onErrorDismiss == composerEmpty) {
                    // Mode 1 clears the warning message through resetMsgWarning.
                    onErrorDismiss = new AlarmViewModelAction(briraRelMyLocationViewModel, 1);
                    composerImpl.i0(onErrorDismiss);
                }
                composerImpl.r(false);
                UiHelpers.renderDismissDialog(error, null, (Function0) onErrorDismiss, composerImpl, 0);
            }
            composerImpl.r(false);
            // The overtime notice uses a callback keyed on both the view model and the navigator,
            // and AlarmCloseHandler mode 1 receives both.
            if (((Boolean) this.isOvertime.getValue()).booleanValue()) {
                String overtimeMessage = UiHelpers.string(composerImpl, com.altezo.android.R.string.msg_all_last_train_alarm_is_overtime);
                composerImpl.Y(1163376181);
                boolean invalid7 = composerImpl.i(briraRelMyLocationViewModel);
                s_2 navController = this.navigator;
                boolean invalid8 = invalid7 | composerImpl.i(navController);
                Object onOvertimeDismiss = composerImpl.N();
                if (invalid8 || onOvertimeDismiss == composerEmpty) {
                    onOvertimeDismiss = new AlarmCloseHandler(briraRelMyLocationViewModel, navController, 1);
                    composerImpl.i0(onOvertimeDismiss);
                }
                composerImpl.r(false);
                UiHelpers.renderDismissDialog(overtimeMessage, null, (Function0) onOvertimeDismiss, composerImpl, 0);
            }
        } else {
            // Skipped pass: no state is read and no content or dialog is emitted.
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
