/*
 * Implements a composable body taking a composer and a flags argument, and does one of two jobs
 * chosen by the kind each constructor sets. Kind 0 uses a TransitBoardViewModel and draws only
 * while visibleState holds true. It calls a.b_2.f with a fill modifier, equal padding on every
 * side, 8-unit spacing and a remembered TrainFormationContent as content. Kind 1 uses a
 * TransitSettingViewModel, reads its state holders and passes them with a FareCallback to
 * ComposeScreens.transitSettingContent. Several fields mean different things per kind and are cast
 * back on use.
 */
package app.transit.compose;

import D.h_2;
import D.m_2;
import androidx.compose.foundation.layout.PaddingValues;

import U.e0_2;
import U.e1_2;
import androidx.compose.runtime.Composer;

import app.compose.theme.ComposeScreens;
import app.history.MapConstants;
import app.transit.ui.BaseViewModel;

import androidx.compose.foundation.layout.FillElement;

import com.altezo.android.model.route.EKNorikaeRouteCellLine;
import com.altezo.android.viewmodel.TransitBoardViewModel;
import com.altezo.android.viewmodel.TransitSettingViewModel;

import fare.FareCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import p3.s_2;

public final class TransitComposeLambda implements Function2 {
    public final e0_2 visibleState;
    public final e0_2 routeListState;
    public final BaseViewModel viewModel;
    public final boolean enabled;
    /**
     * Holds an EKNorikaeRouteCellLine in kind 0 but an e0_2 facility-enabled state in kind 1.
     */
    public final Object lineState;
    /**
     * Holds a String label in kind 0 but an s_2 navigation controller in kind 1.
     */
    public final Object label;
    public final e0_2 selectedState;
    public final e0_2 otherListState;
    public final int kind;

    public TransitComposeLambda(e0_2 visibleState, e0_2 routeListState, TransitBoardViewModel transitBoardViewModel, boolean enabled, EKNorikaeRouteCellLine line, String label, e0_2 selectedState, e0_2 otherListState) {
        this.kind = 0;
        this.visibleState = visibleState;
        this.routeListState = routeListState;
        this.viewModel = transitBoardViewModel;
        this.enabled = enabled;
        this.lineState = line;
        this.label = label;
        this.selectedState = selectedState;
        this.otherListState = otherListState;
    }

    /**
     * Stores facilityEnabledState in lineState and navController in label, since kind 1 has no
     * line or text of its own.
     */
    public TransitComposeLambda(TransitSettingViewModel transitSettingViewModel, e0_2 visibleState, boolean enabled, e0_2 routeListState, e0_2 routeSelectedState, e0_2 otherStationListState, e0_2 facilityEnabledState, s_2 navController) {
        this.kind = 1;
        this.viewModel = transitSettingViewModel;
        this.visibleState = visibleState;
        this.enabled = enabled;
        this.routeListState = routeListState;
        this.selectedState = routeSelectedState;
        this.otherListState = otherStationListState;
        this.lineState = facilityEnabledState;
        this.label = navController;
    }

    @Override
    public final Object invoke(Object composerObj, Object compositionArg) {
        switch (this.kind) {
            case 0: {
                n_2 composer = (n_2)composerObj;
                r skippingComposer;
                // When the low two bits of the flags equal 2 and E() returns true, only R() is
                // called; for example, flags 6 (binary 110) give 2 and can take this path, while
                // flags 7 give 3 and never do.
                if ((((Number)compositionArg).intValue() & 3) == 2 && (skippingComposer = (r)composer).E()) {
                    skippingComposer.R();
                } else if (((Boolean)this.visibleState.getValue()).booleanValue()) {
                    FillElement fillModifier = androidx.compose.foundation.layout.c_2.c;
                    float padding = MapConstants.defaultPadding;
                    PaddingValues contentPadding = new PaddingValues(padding, padding, padding, padding);
                    h_2 arrangement = m_2.h(8);
                    r composerImpl = (r)composer;
                    // This group key must be paired with the endReplaceGroup call below so the
                    // remembered value keeps a stable slot.
                    composerImpl.startReplaceGroup(-1908559810);
                    boolean changed = composerImpl.changed(this.routeListState);
                    TransitBoardViewModel boardViewModel = (TransitBoardViewModel)this.viewModel;
                    // The checks are joined with | rather than ||, so every comparison runs on
                    // each pass and each input's recorded value stays up to date; changedInstance
                    // is used for the view model and line objects, changed for values and state
                    // holders.
                    changed = changed | composerImpl.changedInstance(boardViewModel) | composerImpl.changed(this.enabled);
                    EKNorikaeRouteCellLine line = (EKNorikaeRouteCellLine)this.lineState;
                    changed = changed | composerImpl.changedInstance(line);
                    String labelText = (String)this.label;
                    changed = changed | composerImpl.changed(labelText) | composerImpl.changed(this.selectedState) | composerImpl.changed(this.otherListState);
                    // reuse the remembered content lambda unless one of its inputs changed
                    Object remembered = composerImpl.rememberedValue();
                    // A new TrainFormationContent is built when any input changed or the stored
                    // value is U.m_2.a; otherwise the remembered one is reused.
                    if (changed || remembered == U.m_2.a) {
                        remembered = new TrainFormationContent(line, this.routeListState, boardViewModel, this.enabled, labelText, this.selectedState, this.otherListState);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function1 content = (Function1)remembered;
                    composerImpl.endReplaceGroup();
                    // Passes fillModifier, contentPadding, arrangement and content, plus the
                    // composer and the fixed integers 24582 and 234; the nulls and false values
                    // fill the remaining positional parameters.
                    a.b_2.f(
                            fillModifier,
                            null,
                            contentPadding,
                            false,
                            arrangement,
                            null,
                            null,
                            false,
                            content,
                            composerImpl,
                            24582,
                            234);
                }
                return Unit.INSTANCE;
            }
            default: {
                n_2 composer = (n_2)composerObj;
                r skippingComposer;
                if ((((Number)compositionArg).intValue() & 3) == 2 && (skippingComposer = (r)composer).E()) {
                    skippingComposer.R();
                } else {
                    TransitSettingViewModel settingViewModel = (TransitSettingViewModel)this.viewModel;
                    // Premium status is read fresh on each pass that is not skipped.
                    boolean userPremium = settingViewModel.isUserPremium();
                    e1_2 stateValue = this.visibleState;
                    // Only whether visibleState holds a value is passed to the screen, while
                    // FareCallback receives the whole state holder.
                    boolean hasValue = stateValue.getValue() != null;
                    List routeList = (List)this.routeListState.getValue();
                    boolean routeSelected = ((Boolean)this.selectedState.getValue()).booleanValue();
                    List otherList = (List)this.otherListState.getValue();
                    // In this kind lineState holds the facility-enabled state, so it is cast back
                    // to e0_2 before reading.
                    boolean facilityEnabled = ((Boolean)((e0_2)this.lineState).getValue()).booleanValue();
                    s_2 navController = (s_2)this.label;
                    boolean enabled = this.enabled;
                    // A new FareCallback, bound to the view model, enabled flag, visibleState and
                    // navController, is created on every pass that is not skipped.
                    ComposeScreens.transitSettingContent(userPremium, hasValue, enabled, routeList, routeSelected, otherList, facilityEnabled, new FareCallback(settingViewModel, enabled, stateValue, navController), composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
