/*
 * Feeds UiComponents.SearchBar with the view model's current text field value and three remembered
 * callbacks, calling the Compose Composer API directly. Each callback is stored with
 * updateRememberedValue and reused until one of its inputs changes.
 */
package app.timetable.select;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.altezo.android.viewmodel.TimetableSelectStationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.navigation.NavController;
import app.compose.resources.UiComponents;

public final class TimetableStationSelectLambda implements Function2 {
    public final boolean isEnabled;
    /**
     * Field names and types differ: stationState is the FocusRequester, focusRequester the
     * SoftwareKeyboardController and scrollState the NavController.
     */
    public final FocusRequester stationState;
    public final TimetableSelectStationViewModel viewModel;
    public final SoftwareKeyboardController focusRequester;
    public final NavController scrollState;
    public final MutableState keyboardState;

    public TimetableStationSelectLambda(
            boolean isEnabled,
            FocusRequester stationState,
            TimetableSelectStationViewModel viewModel,
            SoftwareKeyboardController focusRequester,
            NavController scrollState,
            MutableState keyboardState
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
        // The standard Compose skip: when the low two bits are 2 and the composer reports
        // skipping, skipToGroupEnd keeps the earlier output and no callbacks are touched.
        if ((((Number) changedFlags).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TimetableSelectStationViewModel viewModel = this.viewModel;
            // Read on each run before the groups, so SearchBar always gets the current text.
            TextFieldValue value = viewModel.getTextFieldValue().getValue();
            composer.startReplaceGroup(1780895690);
            boolean changedViewModel = composer.changedInstance(viewModel);
            Object cached = composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();

            // changedInstance compares by identity, so only a different view model object forces a
            // new TimetableStationLambda.
            if (changedViewModel || cached == emptyMarker) {
                cached = new TimetableStationLambda(viewModel, 1);
                composer.updateRememberedValue(cached);
            }
            Function1 onValueChange = (Function1) cached;

            // The StateSetter is created only when the value from t3.a_2.g is the empty marker. It
            // is not keyed on keyboardState, so it stays bound to the first MutableState it was
            // built with.
            Object clickHandler = t3.a_2.g(composer, false, 1780899966);
            if (clickHandler == emptyMarker) {
                clickHandler = new StateSetter(0, this.keyboardState);
                composer.updateRememberedValue(clickHandler);
            }
            Function1 stateSetter = (Function1) clickHandler;
            composer.endReplaceGroup();

            composer.startReplaceGroup(1780903927);
            SoftwareKeyboardController focusRequester = this.focusRequester;
            boolean changedFocus = composer.changed(focusRequester);
            NavController scrollState = this.scrollState;
            // changed compares the keyboard controller by equality and changedInstance compares
            // the NavController by identity. The | makes both checks run every time.
            boolean changedScroll = changedFocus | composer.changedInstance(scrollState);
            Object navAction = composer.rememberedValue();

            if (changedScroll || navAction == emptyMarker) {
                navAction = new NavigationAction(focusRequester, scrollState, 0);
                composer.updateRememberedValue(navAction);
            }
            Function0 onAction = (Function0) navAction;
            composer.endReplaceGroup();

            FocusRequester stationState = this.stationState;
            // The view model itself is not passed, only its current value and the callbacks. The
            // final 24624 is a fixed integer.
            UiComponents.SearchBar(
                    this.isEnabled,
                    stationState,
                    value,
                    onValueChange,
                    stateSetter,
                    onAction,
                    composer,
                    24624
            );
        }
        return Unit.INSTANCE;
    }
}
