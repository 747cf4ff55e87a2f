/*
 * Wraps one of three view-model actions as a no-argument Kotlin function, chosen by kind. Kind 0
 * swaps the stations, 1 clears the departure value, and any other value clears the arrival value.
 */
package airplane.timetable;

import com.altezo.android.viewmodel.AirplaneTimetableViewModel;

import kotlin.Unit;

public final class TimetableAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final AirplaneTimetableViewModel viewModel;

    public TimetableAction(AirplaneTimetableViewModel airplaneTimetableViewModel, int kind) {
        this.kind = kind;
        this.viewModel = airplaneTimetableViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.swapStation();
                break;
            case 1:
                this.viewModel.setDepartureValue(null);
                break;
            default:
                this.viewModel.setArrivalValue(null);
                break;
        }
        // Function0 must return an object, so Unit stands for the lack of a result.
        return Unit.INSTANCE;
    }
}
