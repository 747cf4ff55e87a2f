/*
 * Kotlin no-argument callback that runs one of three view-model station edits, chosen by the
 * actionType fixed at construction, and returns Unit. Instances can be handed to Compose or other
 * code that expects a Function0.
 */
package app.torvofen;

import com.altezo.android.viewmodel.TorvofenTimetableViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StationResetAction implements Function0<Unit> {
    // 0: swap stations, 1: clear departure, otherwise: clear arrival
    public final int actionType;
    public final TorvofenTimetableViewModel viewModel;

    public StationResetAction(TorvofenTimetableViewModel torvofenTimetableViewModel, int i) {
        this.actionType = i;
        this.viewModel = torvofenTimetableViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Any actionType other than 0 or 1, including negatives, falls to the default branch; for
        // example, 2 or -1 calls setArrivalValue(null).
        switch (this.actionType) {
            case 0:
                this.viewModel.swapStation();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.setDepartureValue(null);
                return Unit.INSTANCE;
            default:
                this.viewModel.setArrivalValue(null);
                return Unit.INSTANCE;
        }
    }
}
