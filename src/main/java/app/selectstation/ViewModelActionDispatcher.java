/*
 * Forwards a click to one SelectStationViewModel operation chosen by actionId: 0 saves and then
 * switches edit mode, 1 clears the text search, 2 shows all nearby stations, and any other value
 * shows all nearby buses.
 */
package app.selectstation;

import com.altezo.android.viewmodel.SelectStationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelActionDispatcher implements Function0 {
    public final int actionId;
    public final SelectStationViewModel viewModel;

    public ViewModelActionDispatcher(int actionId, SelectStationViewModel viewModel) {
        this.actionId = actionId;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SelectStationViewModel selectStationViewModel = this.viewModel;
        switch (this.actionId) {
            // saveData is called before switchModeEdit, so the save is issued while the view model
            // is still in its current mode.
            case 0:
                selectStationViewModel.saveData();
                Unit unit = Unit.INSTANCE;
                selectStationViewModel.switchModeEdit();
                return unit;
            case 1:
                selectStationViewModel.clearTextSearch();
                return Unit.INSTANCE;
            case 2:
                selectStationViewModel.setShowAllStationNear();
                return Unit.INSTANCE;
            default:
                selectStationViewModel.setShowAllBusNear();
                return Unit.INSTANCE;
        }
    }
}
