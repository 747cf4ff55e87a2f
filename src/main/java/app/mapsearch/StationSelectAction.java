/*
 * Handles the choice of one listed station: invoke writes the station's list index into
 * markerState, then passes the station to the view model's setStationSelected.
 */
package app.mapsearch;

import androidx.compose.runtime.MutableIntState;

import com.altezo.android.model.EKStationDTO;
import com.altezo.android.viewmodel.MapSearchStationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StationSelectAction implements Function0 {
    public final int index;
    public final MapSearchStationViewModel viewModel;
    public final EKStationDTO station;
    public final MutableIntState markerState;

    public StationSelectAction(int index, MapSearchStationViewModel viewModel, EKStationDTO station, MutableIntState markerState) {
        this.index = index;
        this.viewModel = viewModel;
        this.station = station;
        this.markerState = markerState;
    }

    @Override
    public final Object invoke() {
        // The index is stored as given, with no range check, before the view model receives the
        // selection.
        markerState.setIntValue(this.index);
        this.viewModel.setStationSelected(this.station);
        return Unit.INSTANCE;
    }
}
