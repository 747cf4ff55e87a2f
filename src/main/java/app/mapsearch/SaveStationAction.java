/*
 * Turns the selected station into a StationDTO, saves it through the view model and hands it back
 * to the previous screen. invoke does nothing unless stationState holds a value. Otherwise it
 * fills an empty DTO with the coordinates, name and code, saves it, and stores it under
 * "stationSelect" in the previous back stack entry's saved state. It then pops the navigation
 * stack.
 */
package app.mapsearch;

import androidx.compose.runtime.MutableState;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import app.navigation.NavigationUtils;

import com.altezo.android.model.EKStationDTO;
import com.altezo.android.model.StationDTO;
import com.altezo.android.viewmodel.MapSearchStationViewModel;
import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SaveStationAction implements Function0 {
    public final MutableState stationState;
    public final MapSearchStationViewModel viewModel;
    public final NavController backStackEntry;

    public SaveStationAction(MutableState stationState, MapSearchStationViewModel viewModel, NavController backStackEntry) {
        this.stationState = stationState;
        this.viewModel = viewModel;
        this.backStackEntry = backStackEntry;
    }

    @Override
    public final Object invoke() {
        if (this.stationState.getValue() != null) {
            // The code starts from an empty DTO. Any field not set below, such as the coordinates
            // when the station has no LatLng, stays as generateDataEmpty left it.
            StationDTO stationDTO = StationDTO.Companion.generateDataEmpty();
            EKStationDTO station = (EKStationDTO) this.stationState.getValue();
            if (station != null) {
                LatLng latLng = station.getLatLng();
                if (latLng != null) {
                    // Coordinates are stored as strings, so a latitude of 35.5 becomes "35.5".
                    stationDTO.setLatitude(String.valueOf(latLng.latitude));
                    stationDTO.setLongitude(String.valueOf(latLng.longitude));
                }
            }
            EKStationDTO stationLabel = (EKStationDTO) this.stationState.getValue();
            String stationName;
            // A missing station or name falls back to an empty string rather than null; the code
            // below treats a missing code the same way.
            if (stationLabel == null || (stationName = stationLabel.getStationName()) == null) {
                stationName = "";
            }
            stationDTO.setName(stationName);
            EKStationDTO stationCode = (EKStationDTO) this.stationState.getValue();
            String code;
            if (stationCode == null || (code = stationCode.getCode()) == null) {
                code = "";
            }
            stationDTO.setCode(code);
            this.viewModel.saveStation(stationDTO);
            // With no previous entry the DTO is still saved, but it is not written to any saved
            // state.
            NavBackStackEntry backStackEntry = this.backStackEntry.getPreviousBackStackEntry();
            SavedStateHandle savedStateHandle = backStackEntry != null ? backStackEntry.getSavedStateHandle() : null;
            if (savedStateHandle != null) {
                savedStateHandle.set("stationSelect", stationDTO);
            }
            NavigationUtils.popIfNotRoot(this.backStackEntry);
        }
        return Unit.INSTANCE;
    }
}
