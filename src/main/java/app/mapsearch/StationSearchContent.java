/*
 * Draws one of two station screens as a composable lambda taking the Composer and its changed
 * mask, with the branch chosen by mode: the MyData constructor sets 1 and the map-search
 * constructor sets 0. Both constructors store differently typed objects in the same fields, and
 * invoke casts them back according to mode. Each branch remembers the same ConstraintLayout
 * helpers, builds a measure policy and a semantics modifier from them, and hands these with the
 * screen's states to a content lambda. Only the MyData branch also shows a max-data message dialog
 * and a function-select dialog, each driven by a boolean state.
 */
package app.mapsearch;

import G0.x0_2;

import L.v0_2;

import android.content.res.Configuration;

import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavController;

import app.actions.FunctionSelectHandler;
import app.compose.color.ColorPalette;
import app.compose.resources.UiComponents;
import app.dialog.MessageDialog;
import app.timetable.ui.LayoutMeasurePolicy;
import app.layout.SemanticsAction;
import app.state.DismissAction;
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

import androidx.compose.ui.graphics.RectangleShapeKt;

public final class StationSearchContent implements Function2 {
    /**
     * Set to 0 by the map-search constructor and 1 by the MyData constructor. invoke's default
     * branch serves 1 and any other value, and case 0 serves the map search.
     */
    public final int mode;
    /**
     * Holds a SharedViewModel in mode 1 and a MapSearchStationViewModel in mode 0.
     */
    public final ViewModel sharedViewModel;
    /**
     * Station type. In mode 1, a value of 1 picks the timetable search label in the
     * function-select dialog.
     */
    public final int type;
    /**
     * Holds a MyDataStationViewModel in mode 1 and a BottomSheetScaffoldState in mode 0.
     */
    public final Object primary;
    public final MutableState searchState;
    public final MutableState selectedState;
    public final NavController backStackEntry;
    /**
     * Holds the history list state in mode 1 and the selected-index MutableIntState in mode 0.
     */
    public final Object callbacks;
    /**
     * In mode 1, a boolean MutableState; when it is true and type is not 1, the function-select
     * dialog gets no extra action. In mode 0 it holds the CameraPositionState.
     */
    public final Object flagState;
    /**
     * In mode 1, the boolean MutableState that shows the function-select dialog. In mode 0 it
     * holds the CoroutineScope.
     */
    public final Object stationState;
    public final MutableState sheetState;
    public final MutableState dialogState;
    /**
     * In mode 1, the boolean MutableState that shows the max-data dialog. In mode 0 it holds the
     * spot MutableFloatState.
     */
    public final MutableState maxDataFlag;
    /**
     * Passed through as-is in mode 1. In mode 0 it holds the icon MutableIntState.
     */
    public final MutableState cameraState;

    /**
     * Builds the MyData variant (mode 1). Each argument must keep the type that invoke's default
     * branch casts it back to.
     */
    public StationSearchContent(MyDataStationViewModel myDataStationViewModel, int type, NavController navController, SharedViewModel sharedViewModel, L9.o_2 historyListState, MutableState searchState, MutableState selectedState, MutableState sheetState, MutableState dialogState, MutableState cameraState, MutableState flagState, MutableState stationState, MutableState maxDataFlag) {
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

    /**
     * Builds the map-search variant (mode 0), storing the bottom sheet, index, camera, scope, spot
     * and icon states in the shared fields.
     */
    public StationSearchContent(BottomSheetScaffoldState primaryHolder, MutableState searchState, MutableState selectedState, MapSearchStationViewModel mapSearchStationViewModel, NavController navController, MutableIntState selectedIndex, CameraPositionState cameraPositionState, CoroutineScope coroutineScope, MutableState sheetState, MutableState dialogState, MutableFloatState spotState, MutableIntState iconState, int type) {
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
                Composer composer = (Composer) object;
                Composer skipComposer;
                // When the low two bits of the mask equal 2 and the composer is skipping, the
                // earlier output is kept. For example, a mask of 6 (binary 110) gives 6 & 3 = 2,
                // so it qualifies.
                if ((((Number) object2).intValue() & 3) == 2 && (skipComposer = composer).getSkipping()) {
                    skipComposer.skipToGroupEnd();
                } else {
                    // Mode 1 lays its content on the palette background with a rectangle shape;
                    // the map-search branch builds no background.
                    Modifier background = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c,
                            ColorPalette.BACKGROUND(), RectangleShapeKt.getRectangleShape());
                    Composer composerImpl = composer;
                    // ConstraintLayout state remembered in the composition
                    composerImpl.startReplaceGroup(-1003410150);
                    composerImpl.startReplaceGroup(212064437);
                    composerImpl.endReplaceGroup();
                    // Density is read from the composition because the measurer is created from it
                    // on first composition.
                    Density density = composerImpl.consume(x0_2.f);
                    // Each rememberedValue call reads the next slot in order, so these reads must
                    // keep the same order on every composition. Moving one would hand a slot's
                    // value to the wrong variable and fail the cast.
                    Object measurerSlot = composerImpl.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // Created only while the slot is still empty, so later compositions reuse the
                    // same measurer.
                    g1.s_2 measurer = (g1.s_2) (measurerSlot == empty ? t3.a_2.f(density, composerImpl) : measurerSlot);
                    Object scopeSlot = composerImpl.rememberedValue();
                    ConstraintLayoutScope layoutScope = (ConstraintLayoutScope) (scopeSlot == empty ? t3.a_2.d(composerImpl) : scopeSlot);
                    Object remeasureSlot = composerImpl.rememberedValue();
                    // The remeasure flag starts false and is stored once. The same object goes to
                    // both the measure policy and the helpers callback.
                    if (remeasureSlot == empty) {
                        remeasureSlot = U.e_2.C(Boolean.FALSE);
                        composerImpl.updateRememberedValue(remeasureSlot);
                    }
                    MutableState remeasureRequester = (MutableState) remeasureSlot;
                    Object constraintSetSlot = composerImpl.rememberedValue();
                    g1.p_2 constraintSet = (g1.p_2) (constraintSetSlot == empty
                            ? t3.a_2.e(layoutScope, composerImpl) : constraintSetSlot);
                    Object contentTrackerSlot = composerImpl.rememberedValue();
                    if (contentTrackerSlot == empty) {
                        Unit unit = Unit.INSTANCE;
                        U.e_2.D();
                        // The tracker holds Unit and uses the never-equal policy, so writing to it
                        // invalidates the content when the layout changes.
                        contentTrackerSlot = U.e_2.B(unit, U.e_2.D());
                        composerImpl.updateRememberedValue(contentTrackerSlot);
                    }
                    MutableState contentTracker = (MutableState) contentTrackerSlot;
                    // The checks are joined with | rather than ||, so each one runs and records
                    // its slot even when the first already reports a change.
                    boolean policyChanged = composerImpl.changedInstance(measurer) | composerImpl.changed(257);
                    Object policySlot = composerImpl.rememberedValue();
                    if (policyChanged || policySlot == empty) {
                        // The policy is rebuilt on first composition and whenever the measurer
                        // instance changes. The trailing 21 is passed through unchanged; the
                        // map-search branch passes 16 instead.
                        LayoutMeasurePolicy newPolicy = new LayoutMeasurePolicy(contentTracker, measurer, constraintSet,
                                remeasureRequester, 21);
                        composerImpl.updateRememberedValue(newPolicy);
                        policySlot = newPolicy;
                    }
                    MeasurePolicy measurePolicy = (MeasurePolicy) policySlot;
                    Object helpersSlot = composerImpl.rememberedValue();
                    // No change check guards this slot, so the helpers callback is built once and
                    // kept for the life of the composition.
                    if (helpersSlot == empty) {
                        helpersSlot = new ToggleAction(remeasureRequester, constraintSet, 21);
                        composerImpl.updateRememberedValue(helpersSlot);
                    }
                    Function0 onHelpersChanged = (Function0) helpersSlot;
                    boolean measurerChanged = composerImpl.changedInstance(measurer);
                    Object semanticsSlot = composerImpl.rememberedValue();
                    // Rebuilt only when the measurer instance changes, which keeps the semantics
                    // callback tied to the current measurer.
                    if (measurerChanged || semanticsSlot == empty) {
                        semanticsSlot = new SemanticsAction(measurer, 21);
                        composerImpl.updateRememberedValue(semanticsSlot);
                    }
                    // The semantics callback is attached to the background modifier, with false as
                    // the second argument.
                    Modifier modifier = M0.n_2.a(background, false, (Function1) semanticsSlot);
                    // These casts rely on the MyData constructor having filled the fields. With
                    // mode-0 values they would throw ClassCastException.
                    MyDataStationViewModel myDataViewModel = (MyDataStationViewModel) this.primary;
                    MutableState cameraState = this.cameraState;
                    MutableState flagState = (MutableState) this.flagState;
                    L9.o_2 historyListState = (L9.o_2) this.callbacks;
                    MutableState searchState = this.searchState;
                    MutableState selectedState = this.selectedState;
                    int type = this.type;
                    NavController navController = this.backStackEntry;
                    MutableState sheetState = this.sheetState;
                    MutableState dialogState = this.dialogState;
                    MutableState stationState = (MutableState) this.stationState;
                    MutableState maxDataFlag = this.maxDataFlag;
                    // The content lambda is wrapped under key 1200550679. It receives the tracker,
                    // the layout scope and the helpers callback together with every MyData screen
                    // state.
                    D0.e0_2.a(modifier,
                            c0.n_2.c(1200550679, new MyDataStationContent(contentTracker, layoutScope, onHelpersChanged,
                                    historyListState, searchState, myDataViewModel, selectedState, type, navController,
                                    sheetState, dialogState, cameraState, flagState, stationState, maxDataFlag),
                            composerImpl), measurePolicy, composerImpl, 48);
                    // Closes the group opened before the ConstraintLayout state, so the dialog
                    // groups that follow sit beside it rather than inside it.
                    composerImpl.endReplaceGroup();
                    composerImpl.startReplaceGroup(-485158347);
                    MutableState popupFlag = this.maxDataFlag;
                    BaseViewModel screenViewModel;
                    // Unboxing needs the state to hold a non-null Boolean; a null value would
                    // throw NullPointerException.
                    if ((Boolean) popupFlag.getValue()) {
                        String title = UiComponents.stringResource(composerImpl,
                                com.altezo.android.R.string.title_popup_max_data_save);
                        String message = UiComponents.stringResource(composerImpl,
                                com.altezo.android.R.string.msg_popup_max_data_save);
                        composerImpl.startReplaceGroup(-485149877);
                        Object dismissSlot = composerImpl.rememberedValue();
                        // The dismiss callback is created once and bound to the same flag state,
                        // with no change check.
                        if (dismissSlot == empty) {
                            dismissSlot = new DismissAction(17, popupFlag);
                            composerImpl.updateRememberedValue(dismissSlot);
                        }
                        Function0 onDismiss = (Function0) dismissSlot;
                        composerImpl.endReplaceGroup();
                        // Both paths assign the same view model, so screenViewModel is set for the
                        // select-function block below whether or not the message dialog was shown.
                        screenViewModel = myDataViewModel;
                        MessageDialog.show(title, message, onDismiss, null, true, composerImpl, 24960, 8);
                    } else {
                        screenViewModel = myDataViewModel;
                    }
                    composerImpl.endReplaceGroup();
                    // In this mode stationState is the select-function flag. While it is true, the
                    // screen view is logged and the selection dialog is composed.
                    State selectFunctionFlag = (MutableState) this.stationState;
                    if ((Boolean) selectFunctionFlag.getValue()) {
                        // this.type is not passed here. The only arguments given for the path are
                        // the literal "{type_station}" and the pattern string.
                        screenViewModel.logScreenView("mydata_spot-favorite_select-function",
                                v0_2.v(new Object[]{"{type_station}"}, 1, "MyData_Station_Screen?type_station=%s",
                                "format(...)"));
                        // The edit-spot-name label is read first and then replaced as needed. Type
                        // 1 gives the timetable search label, and any other type with flagState
                        // true gives null; otherwise the edit label stays. For example, type 0
                        // with flagState false keeps the edit label.
                        String actionLabel = UiComponents.stringResource(composerImpl,
                                com.altezo.android.R.string.label_action_edit_spot_name);
                        // The group wraps the conditional resource read, so its slots stay apart
                        // from the reads that follow.
                        composerImpl.startReplaceGroup(-485136349);
                        if (this.type == 1) {
                            actionLabel = UiComponents.stringResource(composerImpl,
                                    com.altezo.android.R.string.label_action_search_time_table);
                        } else if ((Boolean) ((MutableState) this.flagState).getValue()) {
                            actionLabel = null;
                        }
                        composerImpl.endReplaceGroup();
                        String title = UiComponents.stringResource(composerImpl,
                                com.altezo.android.R.string.ua4217_screen_title_mydata_spot_favorite_select_function);
                        // The title and the departure and destination labels are read on every
                        // composition while the dialog shows, whatever the type.
                        String departureLabel = UiComponents.stringResource(composerImpl,
                                com.altezo.android.R.string.label_action_set_departure_point);
                        String destinationLabel = UiComponents.stringResource(composerImpl,
                                com.altezo.android.R.string.label_action_set_destination);
                        composerImpl.startReplaceGroup(-485111886);
                        NavController controller = this.backStackEntry;
                        boolean controllerChanged = composerImpl.changedInstance(controller);
                        SharedViewModel shared = (SharedViewModel) this.sharedViewModel;
                        // The handler is rebuilt when the controller, shared view model or screen
                        // view model instance changes; the select flag itself is not checked.
                        boolean handlerChanged = controllerChanged | composerImpl.changedInstance(shared) | composerImpl.changedInstance(screenViewModel);
                        Object handlerSlot = composerImpl.rememberedValue();
                        if (handlerChanged || handlerSlot == empty) {
                            // The handler receives the flag that shows this dialog; the leading 10
                            // is passed through unchanged.
                            handlerSlot = new FunctionSelectHandler(10, controller, shared, screenViewModel,
                                    selectFunctionFlag);
                            composerImpl.updateRememberedValue(handlerSlot);
                        }
                        Function1 onSelect = (Function1) handlerSlot;
                        composerImpl.endReplaceGroup();
                        // A null action label is passed straight to the dialog alongside the fixed
                        // departure and destination labels.
                        ActionSelectDialog.show(title, departureLabel, destinationLabel, actionLabel, null, null, false,
                                1, onSelect, composerImpl, 12582912);
                    }
                }
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composer = (Composer) object;
                Composer skipComposer;
                if ((((Number) object2).intValue() & 3) == 2 && (skipComposer = composer).getSkipping()) {
                    skipComposer.skipToGroupEnd();
                } else {
                    // The map-search branch derives a sheet height from the screen height and
                    // composes no dialogs.
                    CompositionLocal localConfiguration = AndroidCompositionLocals_androidKt.a;
                    Composer composerImpl = composer;
                    // Takes 60% of the screen height in dp, kept as a double: an 800 dp screen
                    // gives 480.0.
                    double sheetHeight = ((Configuration) composerImpl.consume(localConfiguration)).screenHeightDp * 0.6;
                    Modifier fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                    // ConstraintLayout state remembered in the composition
                    composerImpl.startReplaceGroup(-1003410150);
                    composerImpl.startReplaceGroup(212064437);
                    composerImpl.endReplaceGroup();
                    Density density = composerImpl.consume(x0_2.f);
                    Object measurerSlot = composerImpl.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    g1.s_2 measurer = (g1.s_2) (measurerSlot == empty ? t3.a_2.f(density, composerImpl) : measurerSlot);
                    Object scopeSlot = composerImpl.rememberedValue();
                    ConstraintLayoutScope layoutScope = (ConstraintLayoutScope) (scopeSlot == empty ? t3.a_2.d(composerImpl) : scopeSlot);
                    Object remeasureSlot = composerImpl.rememberedValue();
                    if (remeasureSlot == empty) {
                        remeasureSlot = U.e_2.C(Boolean.FALSE);
                        composerImpl.updateRememberedValue(remeasureSlot);
                    }
                    MutableState remeasureRequester = (MutableState) remeasureSlot;
                    Object constraintSetSlot = composerImpl.rememberedValue();
                    g1.p_2 constraintSet = (g1.p_2) (constraintSetSlot == empty
                            ? t3.a_2.e(layoutScope, composerImpl) : constraintSetSlot);
                    Object contentTrackerSlot = composerImpl.rememberedValue();
                    if (contentTrackerSlot == empty) {
                        Unit unit = Unit.INSTANCE;
                        U.e_2.D();
                        contentTrackerSlot = U.e_2.B(unit, U.e_2.D());
                        composerImpl.updateRememberedValue(contentTrackerSlot);
                    }
                    MutableState contentTracker = (MutableState) contentTrackerSlot;
                    boolean policyChanged = composerImpl.changedInstance(measurer) | composerImpl.changed(257);
                    Object policySlot = composerImpl.rememberedValue();
                    if (policyChanged || policySlot == empty) {
                        // Uses the same rebuild rule as the MyData branch, with 16 as the trailing
                        // value.
                        LayoutMeasurePolicy newPolicy = new LayoutMeasurePolicy(contentTracker, measurer, constraintSet,
                                remeasureRequester, 16);
                        composerImpl.updateRememberedValue(newPolicy);
                        policySlot = newPolicy;
                    }
                    MeasurePolicy measurePolicy = (MeasurePolicy) policySlot;
                    Object helpersSlot = composerImpl.rememberedValue();
                    if (helpersSlot == empty) {
                        helpersSlot = new ToggleAction(remeasureRequester, constraintSet, 16);
                        composerImpl.updateRememberedValue(helpersSlot);
                    }
                    Function0 onHelpersChanged = (Function0) helpersSlot;
                    boolean measurerChanged = composerImpl.changedInstance(measurer);
                    Object semanticsSlot = composerImpl.rememberedValue();
                    if (measurerChanged || semanticsSlot == empty) {
                        semanticsSlot = new SemanticsAction(measurer, 16);
                        composerImpl.updateRememberedValue(semanticsSlot);
                    }
                    // Unlike the MyData branch, the semantics callback is attached to the plain
                    // modifier with no background.
                    Modifier modifier = M0.n_2.a(fillMaxSize, false, (Function1) semanticsSlot);
                    // These casts mirror the map-search constructor. The CameraPositionState,
                    // CoroutineScope and the float and int states come back out of fields named
                    // for their MyData roles.
                    MutableState selectedState = this.selectedState;
                    MapSearchStationViewModel viewModel = (MapSearchStationViewModel) this.sharedViewModel;
                    CameraPositionState cameraPositionState = (CameraPositionState) this.flagState;
                    MutableState dialogState = this.dialogState;
                    MutableFloatState spotState = (MutableFloatState) this.maxDataFlag;
                    BottomSheetScaffoldState primaryHolder = (BottomSheetScaffoldState) this.primary;
                    MutableState searchState = this.searchState;
                    NavController navController = this.backStackEntry;
                    MutableIntState selectedIndex = (MutableIntState) this.callbacks;
                    CoroutineScope scope = (CoroutineScope) this.stationState;
                    MutableState sheetState = this.sheetState;
                    MutableIntState iconState = (MutableIntState) this.cameraState;
                    int type = this.type;
                    // Uses the same content key as the MyData branch. MapSearchLayoutContent also
                    // receives the computed sheet height.
                    D0.e0_2.a(modifier,
                            c0.n_2.c(1200550679,
                            new MapSearchLayoutContent(contentTracker, layoutScope, onHelpersChanged, primaryHolder,
                                    searchState, selectedState, viewModel, navController, sheetHeight, selectedIndex,
                                    cameraPositionState, scope, sheetState, dialogState, spotState, iconState, type),
                            composerImpl), measurePolicy, composerImpl, 48);
                    // Closes the group opened before the ConstraintLayout state; this branch ends
                    // here with no dialog groups.
                    composerImpl.endReplaceGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
