/*
 * Decides whether to draw an edit button and, if so, draws UiComponents.EditButton with a
 * remembered edit action. The button appears only when the filtered station or favourite list is
 * non-empty and loading is off. In edit mode, the search text must also be empty.
 */
package app.timetable.select;

import app.ui.overlay.Cancellable;

import com.altezo.android.viewmodel.TimetableSelectStationViewModel;

import U.Composer;
import U.ComposerEmpty;
import U.ComposerImpl;
import U.MutableState;
import U0.TextFieldValue;
import app.compose.resources.UiComponents;
import app.ui.UiHelpers;
import app.wiring.DispatchingLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Shows the edit button when there are stations to show and no search text or loading is active.
 */
public final class TimetableEmptyStateLambda implements Function2 {

    public final MutableState editMode;
    public final MutableState favoritesState;
    public final Cancellable focusRequester;
    public final MutableState loadingState;
    /**
     * Passed with each list to UiHelpers.filterStationsByCodeLength.
     */
    public final boolean showHint;
    public final MutableState stationsState;
    public final TimetableSelectStationViewModel viewModel;

    /**
     * The four MutableState parameters map in order to stationsState, favoritesState, editMode and
     * loadingState.
     */
    public TimetableEmptyStateLambda(boolean showHint, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, TimetableSelectStationViewModel timetableSelectStationViewModel, MutableState mutableState4, Cancellable cancellable) {
        this.showHint = showHint;
        this.stationsState = mutableState;
        this.favoritesState = mutableState2;
        this.editMode = mutableState3;
        this.viewModel = timetableSelectStationViewModel;
        this.loadingState = mutableState4;
        this.focusRequester = cancellable;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        if ((((Number) flags).intValue() & 3) != 2 || !((ComposerImpl) composer).E()) {
            List stations = (List) this.stationsState.getValue();
            boolean showHint = this.showHint;
            // Continues if either filtered list is non-empty; for example, no stations left but
            // one favourite still goes on. If both are empty, nothing is drawn.
            if (!UiHelpers.filterStationsByCodeLength(stations, showHint).isEmpty() || !UiHelpers.filterStationsByCodeLength((List) this.favoritesState.getValue(), showHint).isEmpty()) {
                if (((Boolean) this.editMode.getValue()).booleanValue()) {
                    // The text is checked only in edit mode; outside it, the button may show
                    // whatever the field holds. Returning here also skips the loading check.
                    if (((TextFieldValue) this.viewModel.getTextFieldValue().getValue()).content.a.length() > 0) {
                        return Unit.INSTANCE;
                    }
                }
                // While loadingState is true, nothing is drawn.
                if (!((Boolean) this.loadingState.getValue()).booleanValue()) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.Y(-352134995);
                    boolean changed = composerImpl.g(this.focusRequester) | composerImpl.i(this.viewModel);
                    Cancellable cancellable = this.focusRequester;
                    TimetableSelectStationViewModel timetableSelectStationViewModel = this.viewModel;
                    Object remembered = composerImpl.N();
                    if (changed || remembered == ComposerEmpty.a) {
                        // Kind 5 wraps the focus requester and the view model; it is rebuilt only
                        // when g or i returns true or nothing is stored yet, otherwise N's object
                        // is reused.
                        remembered = new DispatchingLambda(5, cancellable, timetableSelectStationViewModel);
                        composerImpl.i0(remembered);
                    }
                    Function0 onEdit = (Function0) remembered;
                    composerImpl.r(false);
                    UiComponents.EditButton(onEdit, composerImpl, 0);
                }
            }
        } else {
            ((ComposerImpl) composer).R();
        }
        return Unit.INSTANCE;
    }
}
