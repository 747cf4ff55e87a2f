/*
 * Wraps one departure time picker action as a Kotlin Function0 so it can be remembered and passed
 * as a handler; invoke forwards to the SelectDateTimeDepartureViewModel.
 */
package app.ui.datetime;

import com.altezo.android.viewmodel.SelectDateTimeDepartureViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kind selects which view model action this instance runs
public final class CalendarTimeAction implements Function0 {
        public final SelectDateTimeDepartureViewModel viewModel;
        public final int kind;

        public CalendarTimeAction(SelectDateTimeDepartureViewModel selectDateTimeDepartureViewModel, int kind) {
        this.kind = kind;
        this.viewModel = selectDateTimeDepartureViewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls updateUIShowHideCalendar, 1 calls onSetTimeFiveMinutes(false), 2 resets the
        // picker, and any other value calls onSetTimeFiveMinutes(true); DepartureTimeContent
        // builds kinds 1, 2 and 3.
        switch (kind) {
            case 0:
                var onShow = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        viewModel.updateUIShowHideCalendar();
                        return Unit.INSTANCE;
                    }
                };
                // Every branch runs its lambda immediately and returns Unit.INSTANCE, so callers
                // get nothing back beyond the effect on the view model.
                return onShow.invoke();
            case 1: {
                Function0<Unit> onSetTimeUp = () -> {
                    viewModel.onSetTimeFiveMinutes(false);
                    return Unit.INSTANCE;
                };
                return onSetTimeUp.invoke();
            }
            case 2: {
                Function0<Unit> onResetTime = () -> {
                    viewModel.onResetTimePicker();
                    return Unit.INSTANCE;
                };
                return onResetTime.invoke();
            }
            default: {
                Function0<Unit> onSetTimeDown = () -> {
                    viewModel.onSetTimeFiveMinutes(true);
                    return Unit.INSTANCE;
                };
                return onSetTimeDown.invoke();
            }
        }
    }
}
