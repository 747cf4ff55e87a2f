package app.timetable.select;

import G0.h1_2;

import com.altezo.android.viewmodel.TimetableSelectStationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import U.Composer;
import U.ComposerImpl;
import U0.TextFieldValue;
import app.compose.resources.UiComponents;

/**
 * Composable body for the station search bar; captures its inputs at construction, so a new
 * instance is needed when any of them changes.
 */
public final class TimetableStationSelectLambda implements Function2 {
    public final boolean isEnabled;
    public final l0.o_2 stationState;
    public final TimetableSelectStationViewModel viewModel;
    public final h1_2 focusRequester;
    public final p3.s_2 scrollState;
    public final U.e0_2 keyboardState;

    public TimetableStationSelectLambda(
            boolean isEnabled,
            l0.o_2 stationState,
            TimetableSelectStationViewModel viewModel,
            h1_2 focusRequester,
            p3.s_2 scrollState,
            U.e0_2 keyboardState
    ) {
        this.isEnabled = isEnabled;
        this.stationState = stationState;
        this.viewModel = viewModel;
        this.focusRequester = focusRequester;
        this.scrollState = scrollState;
        this.keyboardState = keyboardState;
    }

    @Override
    public Object invoke(Object composerArg, Object changedFlags) {
        Composer composer = (Composer) composerArg;
        // Low two bits equal to 2 means no argument changed; if the composer can also skip, the
        // whole body is skipped and the previous output kept.
        if ((((Number) changedFlags).intValue() & 3) == 2 && ((ComposerImpl) composer).E()) {
            ((ComposerImpl) composer).R();
        } else {
            TimetableSelectStationViewModel viewModel = this.viewModel;
            TextFieldValue value = (TextFieldValue) viewModel.getTextFieldValue().getValue();
            ((ComposerImpl) composer).Y(1780895690);
            boolean changedViewModel = ((ComposerImpl) composer).i(viewModel);
            Object cached = ((ComposerImpl) composer).N();
            U.f0_2 emptyMarker = U.m_2.a;

            // The value-change handler is rebuilt only when the view model instance changed or
            // nothing was remembered yet; otherwise the cached one is reused.
            if (changedViewModel || cached == emptyMarker) {
                cached = new TimetableStationLambda(viewModel, 1);
                ((ComposerImpl) composer).i0(cached);
            }
            Function1 onValueChange = (Function1) cached;

            // This handler depends only on keyboardState, which is not checked for changes, so it
            // is created once and kept for the life of this slot.
            Object clickHandler = t3.a_2.g((ComposerImpl) composer, false, 1780899966);
            if (clickHandler == emptyMarker) {
                clickHandler = new StateSetter(0, this.keyboardState);
                ((ComposerImpl) composer).i0(clickHandler);
            }
            Function1 stateSetter = (Function1) clickHandler;
            ((ComposerImpl) composer).r(false);

            ((ComposerImpl) composer).Y(1780903927);
            h1_2 focusRequester = this.focusRequester;
            boolean changedFocus = ((ComposerImpl) composer).g(focusRequester);
            p3.s_2 scrollState = this.scrollState;
            // Bitwise OR so both change checks always run; short-circuiting would skip a check and
            // desynchronise the composer's slot reads.
            boolean changedScroll = changedFocus | ((ComposerImpl) composer).i(scrollState);
            Object navAction = ((ComposerImpl) composer).N();

            if (changedScroll || navAction == emptyMarker) {
                navAction = new NavigationAction(focusRequester, scrollState, 0);
                ((ComposerImpl) composer).i0(navAction);
            }
            Function0 onAction = (Function0) navAction;
            ((ComposerImpl) composer).r(false);

            l0.o_2 stationState = this.stationState;
            UiComponents.SearchBar(
                    this.isEnabled,
                    stationState,
                    value,
                    onValueChange,
                    stateSetter,
                    onAction,
                    (ComposerImpl) composer,
                    24624
            );
        }
        return Unit.INSTANCE;
    }
}
