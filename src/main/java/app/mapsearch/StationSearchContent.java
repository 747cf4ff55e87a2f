package app.mapsearch;

import D0.M_2;

import G0.x0_2;

import L.v0_2;

import Q.n0_2;

import U.A_2;
import U.e0_2;
import U.e1_2;
import U.f0_2;
import U.i0_2;
import U.j0_2;

import android.content.res.Configuration;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.g0_2;

import app.actions.FunctionSelectHandler;
import app.compose.color.ColorPalette;
import app.compose.resources.UiComponents;
import app.dialog.MessageDialog;
import app.history.HistoryListState;
import app.timetable.ui.LayoutMeasurePolicy;
import app.layout.SemanticsAction;
import app.timetable.ui.ToggleAction;
import app.mydata.MyDataStationContent;
import app.transit.ui.BaseViewModel;
import app.ui2.ActionSelectDialog;

import com.altezo.android.viewmodel.MapSearchStationViewModel;
import com.altezo.android.viewmodel.MyDataStationViewModel;
import com.altezo.android.viewmodel.SharedViewModel;
import com.google.maps.android.compose.CameraPositionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import n0.K_2;

/**
 * Composable body shared by two screens. mode 1 is the MyData station screen and mode 0 is the map
 * search screen. The fields are reused with different meanings depending on mode, so each branch
 * casts them to the types its own constructor stored.
 */
public final class StationSearchContent implements Function2 {
    public final int mode;
    public final g0_2 sharedViewModel;
    public final int type;
    public final Object primary;
    public final e0_2 searchState;
    public final e0_2 selectedState;
    public final p3.s_2 backStackEntry;
    public final Object callbacks;
    public final Object flagState;
    public final Object stationState;
    public final e0_2 sheetState;
    public final e0_2 dialogState;
    public final e0_2 maxDataFlag;
    public final e0_2 cameraState;

    public StationSearchContent(MyDataStationViewModel myDataStationViewModel, int type, p3.s_2 navController, SharedViewModel sharedViewModel, HistoryListState historyListState, e0_2 searchState, e0_2 selectedState, e0_2 sheetState, e0_2 dialogState, e0_2 cameraState, e0_2 flagState, e0_2 stationState, e0_2 maxDataFlag) {
        // In mode 1, callbacks holds the history list state, flagState and stationState are
        // boolean states, and maxDataFlag controls the max-data popup.
        this.mode = 1;
        this.primary = myDataStationViewModel;
        this.type = type;
        this.backStackEntry = navController;
        this.sharedViewModel = sharedViewModel;
        this.callbacks = historyListState;
        this.searchState = searchState;
        this.selectedState = selectedState;
        this.sheetState = sheetState;
        this.dialogState = dialogState;
        this.cameraState = cameraState;
        this.flagState = flagState;
        this.stationState = stationState;
        this.maxDataFlag = maxDataFlag;
    }

    public StationSearchContent(n0_2 primaryHolder, e0_2 searchState, e0_2 selectedState, MapSearchStationViewModel mapSearchStationViewModel, p3.s_2 navController, j0_2 selectedIndex, CameraPositionState cameraPositionState, CoroutineScope coroutineScope, e0_2 sheetState, e0_2 dialogState, i0_2 spotState, j0_2 iconState, int type) {
        // In mode 0, callbacks holds the selected index, flagState the camera position,
        // stationState the coroutine scope, maxDataFlag the spot state and cameraState the icon
        // state.
        this.mode = 0;
        this.primary = primaryHolder;
        this.searchState = searchState;
        this.selectedState = selectedState;
        this.sharedViewModel = mapSearchStationViewModel;
        this.backStackEntry = navController;
        this.callbacks = selectedIndex;
        this.flagState = cameraPositionState;
        this.stationState = coroutineScope;
        this.sheetState = sheetState;
        this.dialogState = dialogState;
        this.maxDataFlag = spotState;
        this.cameraState = iconState;
        this.type = type;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.mode) {
            default: {
                U.n_2 composer = (U.n_2) object;
                U.r skipComposer;
                // When the low two change bits equal 2 and the composer can skip, nothing is
                // redrawn. Otherwise the whole layout is emitted again.
                if ((((Number) object2).intValue() & 3) == 2 && (skipComposer = (U.r) composer).E()) {
                    skipComposer.R();
                } else {
                    g0.r background = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c,
                            ColorPalette.BACKGROUND, K_2.a);
                    U.r composerImpl = (U.r) composer;
                    // ConstraintLayout state remembered in the composition
                    composerImpl.Y(-1003410150);
                    composerImpl.Y(212064437);
                    composerImpl.r(false);
                    b1.d_2 density = (b1.d_2) composerImpl.l(x0_2.f);
                    // The measurer, scope, remeasure flag, constraint set and content tracker are
                    // each read from the slot table in a fixed order and created only when the
                    // slot is empty. Reordering these reads would misalign the remembered values
                    // on recomposition.
                    Object measurerSlot = composerImpl.N();
                    f0_2 empty = U.m_2.a;
                    g1.s_2 measurer = (g1.s_2) (measurerSlot == empty ? t3.a_2.f(density, composerImpl) : measurerSlot);
                    Object scopeSlot = composerImpl.N();
                    g1.m_2 layoutScope = (g1.m_2) (scopeSlot == empty ? t3.a_2.d(composerImpl) : scopeSlot);
                    Object remeasureSlot = composerImpl.N();
                    if (remeasureSlot == empty) {
                        remeasureSlot = U.e_2.C(Boolean.FALSE);
                        composerImpl.i0(remeasureSlot);
                    }
                    e0_2 remeasureRequester = (e0_2) remeasureSlot;
                    Object constraintSetSlot = composerImpl.N();
                    g1.p_2 constraintSet = (g1.p_2) (constraintSetSlot == empty
                            ? t3.a_2.e(layoutScope, composerImpl) : constraintSetSlot);
                    Object contentTrackerSlot = composerImpl.N();
                    if (contentTrackerSlot == empty) {
                        Unit unit = Unit.INSTANCE;
                        U.e_2.D();
                        // The tracker holds Unit and uses the f0_2.b policy, so writing to it
                        // invalidates the content when the layout changes.
                        contentTrackerSlot = U.e_2.B(unit, f0_2.b);
                        composerImpl.i0(contentTrackerSlot);
                    }
                    e0_2 contentTracker = (e0_2) contentTrackerSlot;
                    // The measure policy is rebuilt when the measurer instance changes. Every
                    // other remembered object here is created once and kept.
                    boolean policyChanged = composerImpl.i(measurer) | composerImpl.e(257);
                    Object policySlot = composerImpl.N();
                    if (policyChanged || policySlot == empty) {
                        LayoutMeasurePolicy newPolicy = new LayoutMeasurePolicy(contentTracker, measurer, constraintSet,
                                remeasureRequester, 21);
                        composerImpl.i0(newPolicy);
                        policySlot = newPolicy;
                    }
                    M_2 measurePolicy = (M_2) policySlot;
                    Object helpersSlot = composerImpl.N();
                    if (helpersSlot == empty) {
                        helpersSlot = new ToggleAction(remeasureRequester, constraintSet, 21);
                        composerImpl.i0(helpersSlot);
                    }
                    Function0 onHelpersChanged = (Function0) helpersSlot;
                    boolean measurerChanged = composerImpl.i(measurer);
                    Object semanticsSlot = composerImpl.N();
                    if (measurerChanged || semanticsSlot == empty) {
                        semanticsSlot = new SemanticsAction(measurer, 21);
                        composerImpl.i0(semanticsSlot);
                    }
                    g0.r modifier = M0.n_2.a(background, false, (Function1) semanticsSlot);
                    MyDataStationViewModel myDataViewModel = (MyDataStationViewModel) this.primary;
                    e0_2 cameraState = this.cameraState;
                    e0_2 flagState = (e0_2) this.flagState;
                    HistoryListState historyListState = (HistoryListState) this.callbacks;
                    e0_2 searchState = this.searchState;
                    e0_2 selectedState = this.selectedState;
                    int type = this.type;
                    p3.s_2 navController = this.backStackEntry;
                    e0_2 sheetState = this.sheetState;
                    e0_2 dialogState = this.dialogState;
                    e0_2 stationState = (e0_2) this.stationState;
                    e0_2 maxDataFlag = this.maxDataFlag;
                    D0.e0_2.a(modifier,
                            c0.n_2.c(1200550679, new MyDataStationContent(contentTracker, layoutScope, onHelpersChanged,
                                    historyListState, searchState, myDataViewModel, selectedState, type, navController,
                                    sheetState, dialogState, cameraState, flagState, stationState, maxDataFlag),
                            composerImpl), measurePolicy, composerImpl, 48);
                    composerImpl.r(false);
                    composerImpl.Y(-485158347);
                    e0_2 popupFlag = this.maxDataFlag;
                    BaseViewModel screenViewModel;
                    // The popup shows while maxDataFlag is true. The dismiss action is remembered
                    // once, and is the only thing here that clears the flag.
                    if ((Boolean) popupFlag.getValue()) {
                        String title = UiComponents.stringResource(composerImpl,
                                com.altezo.android.R.string.title_popup_max_data_save);
                        String message = UiComponents.stringResource(composerImpl,
                                com.altezo.android.R.string.msg_popup_max_data_save);
                        composerImpl.Y(-485149877);
                        Object dismissSlot = composerImpl.N();
                        if (dismissSlot == empty) {
                            dismissSlot = new DismissAction(17, popupFlag);
                            composerImpl.i0(dismissSlot);
                        }
                        Function0 onDismiss = (Function0) dismissSlot;
                        composerImpl.r(false);
                        // Both branches set screenViewModel to the same view model, so the
                        // select-function dialog below can use it either way.
                        screenViewModel = myDataViewModel;
                        MessageDialog.show(title, message, onDismiss, null, true, composerImpl, 24960, 8);
                    } else {
                        screenViewModel = myDataViewModel;
                    }
                    composerImpl.r(false);
                    e1_2 selectFunctionFlag = (e0_2) this.stationState;
                    // The function-select dialog shows while the stationState flag is true, and
                    // the screen view is logged on every recomposition while it is open.
                    if ((Boolean) selectFunctionFlag.getValue()) {
                        screenViewModel.logScreenView("mydata_spot-favorite_select-function",
                                v0_2.v(new Object[]{"{type_station}"}, 1, "MyData_Station_Screen?type_station=%s",
                                "format(...)"));
                        String actionLabel = UiComponents.stringResource(composerImpl,
                                com.altezo.android.R.string.label_action_edit_spot_name);
                        composerImpl.Y(-485136349);
                        // The third action depends on the state. Type 1 offers timetable search.
                        // Otherwise, when flagState is true, the action is dropped (null). In all
                        // other cases it stays as edit spot name.
                        if (this.type == 1) {
                            actionLabel = UiComponents.stringResource(composerImpl,
                                    com.altezo.android.R.string.label_action_search_time_table);
                        } else if ((Boolean) ((e0_2) this.flagState).getValue()) {
                            actionLabel = null;
                        }
                        composerImpl.r(false);
                        String title = UiComponents.stringResource(composerImpl,
                                com.altezo.android.R.string.ua4217_screen_title_mydata_spot_favorite_select_function);
                        String departureLabel = UiComponents.stringResource(composerImpl,
                                com.altezo.android.R.string.label_action_set_departure_point);
                        String destinationLabel = UiComponents.stringResource(composerImpl,
                                com.altezo.android.R.string.label_action_set_destination);
                        composerImpl.Y(-485111886);
                        p3.s_2 controller = this.backStackEntry;
                        boolean controllerChanged = composerImpl.i(controller);
                        SharedViewModel shared = (SharedViewModel) this.sharedViewModel;
                        // The select handler is rebuilt when the navigation controller, the shared
                        // view model or the screen view model changes, so it never holds stale
                        // references.
                        boolean handlerChanged = controllerChanged | composerImpl.i(shared) | composerImpl.i(screenViewModel);
                        Object handlerSlot = composerImpl.N();
                        if (handlerChanged || handlerSlot == empty) {
                            handlerSlot = new FunctionSelectHandler(10, controller, shared, screenViewModel,
                                    selectFunctionFlag);
                            composerImpl.i0(handlerSlot);
                        }
                        Function1 onSelect = (Function1) handlerSlot;
                        composerImpl.r(false);
                        ActionSelectDialog.show(title, departureLabel, destinationLabel, actionLabel, null, null, false,
                                1, onSelect, composerImpl, 12582912);
                    }
                }
                return Unit.INSTANCE;
            }
            case 0: {
                U.n_2 composer = (U.n_2) object;
                U.r skipComposer;
                if ((((Number) object2).intValue() & 3) == 2 && (skipComposer = (U.r) composer).E()) {
                    skipComposer.R();
                } else {
                    A_2 localConfiguration = AndroidCompositionLocals_androidKt.a;
                    U.r composerImpl = (U.r) composer;
                    // The bottom sheet height is 60% of the screen height in dp. For example, a
                    // screen 800 dp tall gives 480.
                    double sheetHeight = ((Configuration) composerImpl.l(localConfiguration)).screenHeightDp * 0.6;
                    FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                    // ConstraintLayout state remembered in the composition
                    composerImpl.Y(-1003410150);
                    // This is the same ConstraintLayout setup as the other branch. It uses tag 16
                    // where that branch uses 21, so the two layouts keep their own helper objects
                    // apart.
                    composerImpl.Y(212064437);
                    composerImpl.r(false);
                    b1.d_2 density = (b1.d_2) composerImpl.l(x0_2.f);
                    Object measurerSlot = composerImpl.N();
                    f0_2 empty = U.m_2.a;
                    g1.s_2 measurer = (g1.s_2) (measurerSlot == empty ? t3.a_2.f(density, composerImpl) : measurerSlot);
                    Object scopeSlot = composerImpl.N();
                    g1.m_2 layoutScope = (g1.m_2) (scopeSlot == empty ? t3.a_2.d(composerImpl) : scopeSlot);
                    Object remeasureSlot = composerImpl.N();
                    if (remeasureSlot == empty) {
                        remeasureSlot = U.e_2.C(Boolean.FALSE);
                        composerImpl.i0(remeasureSlot);
                    }
                    e0_2 remeasureRequester = (e0_2) remeasureSlot;
                    Object constraintSetSlot = composerImpl.N();
                    g1.p_2 constraintSet = (g1.p_2) (constraintSetSlot == empty
                            ? t3.a_2.e(layoutScope, composerImpl) : constraintSetSlot);
                    Object contentTrackerSlot = composerImpl.N();
                    if (contentTrackerSlot == empty) {
                        Unit unit = Unit.INSTANCE;
                        U.e_2.D();
                        contentTrackerSlot = U.e_2.B(unit, f0_2.b);
                        composerImpl.i0(contentTrackerSlot);
                    }
                    e0_2 contentTracker = (e0_2) contentTrackerSlot;
                    boolean policyChanged = composerImpl.i(measurer) | composerImpl.e(257);
                    Object policySlot = composerImpl.N();
                    if (policyChanged || policySlot == empty) {
                        LayoutMeasurePolicy newPolicy = new LayoutMeasurePolicy(contentTracker, measurer, constraintSet,
                                remeasureRequester, 16);
                        composerImpl.i0(newPolicy);
                        policySlot = newPolicy;
                    }
                    M_2 measurePolicy = (M_2) policySlot;
                    Object helpersSlot = composerImpl.N();
                    if (helpersSlot == empty) {
                        helpersSlot = new ToggleAction(remeasureRequester, constraintSet, 16);
                        composerImpl.i0(helpersSlot);
                    }
                    Function0 onHelpersChanged = (Function0) helpersSlot;
                    boolean measurerChanged = composerImpl.i(measurer);
                    Object semanticsSlot = composerImpl.N();
                    if (measurerChanged || semanticsSlot == empty) {
                        semanticsSlot = new SemanticsAction(measurer, 16);
                        composerImpl.i0(semanticsSlot);
                    }
                    g0.r modifier = M0.n_2.a(fillMaxSize, false, (Function1) semanticsSlot);
                    e0_2 selectedState = this.selectedState;
                    MapSearchStationViewModel viewModel = (MapSearchStationViewModel) this.sharedViewModel;
                    CameraPositionState cameraPositionState = (CameraPositionState) this.flagState;
                    e0_2 dialogState = this.dialogState;
                    i0_2 spotState = (i0_2) this.maxDataFlag;
                    n0_2 primaryHolder = (n0_2) this.primary;
                    e0_2 searchState = this.searchState;
                    p3.s_2 navController = this.backStackEntry;
                    j0_2 selectedIndex = (j0_2) this.callbacks;
                    CoroutineScope scope = (CoroutineScope) this.stationState;
                    e0_2 sheetState = this.sheetState;
                    j0_2 iconState = (j0_2) this.cameraState;
                    int type = this.type;
                    // The map layout gets the computed sheet height along with the camera, scope
                    // and marker state, so the sheet and map share the same selection and camera.
                    D0.e0_2.a(modifier,
                            c0.n_2.c(1200550679,
                            new MapSearchLayoutContent(contentTracker, layoutScope, onHelpersChanged, primaryHolder,
                                    searchState, selectedState, viewModel, navController, sheetHeight, selectedIndex,
                                    cameraPositionState, scope, sheetState, dialogState, spotState, iconState, type),
                            composerImpl), measurePolicy, composerImpl, 48);
                    composerImpl.r(false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
