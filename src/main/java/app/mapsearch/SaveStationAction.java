package app.mapsearch;

import U.e0_2;

import androidx.lifecycle.W_2;

import app.text.ComposeUtils;

import com.altezo.android.model.EKStationDTO;
import com.altezo.android.model.StationDTO;
import com.altezo.android.viewmodel.MapSearchStationViewModel;
import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Saves the currently selected station and returns it to the previous screen. Nothing happens when
 * no station is selected.
 */
public final class SaveStationAction implements Function0 {
    public final e0_2 stationState;
    public final MapSearchStationViewModel viewModel;
    public final p3.s_2 backStackEntry;

    public SaveStationAction(e0_2 stationState, MapSearchStationViewModel viewModel, p3.s_2 backStackEntry) {
        this.stationState = stationState;
        this.viewModel = viewModel;
        this.backStackEntry = backStackEntry;
    }

    @Override
    public final Object invoke() {
        if (this.stationState.getValue() != null) {
            // Starts from an empty DTO, so the latitude and longitude fields keep their defaults
            // when the station has no LatLng.
            StationDTO stationDTO = StationDTO.Companion.generateDataEmpty();
            EKStationDTO station = (EKStationDTO) this.stationState.getValue();
            if (station != null) {
                LatLng latLng = station.getLatLng();
                if (latLng != null) {
                    stationDTO.setLatitude(String.valueOf(latLng.latitude));
                    stationDTO.setLongitude(String.valueOf(latLng.longitude));
                }
            }
            // The state is read again for each field. A missing name or code is stored as an empty
            // string, never null.
            EKStationDTO stationLabel = (EKStationDTO) this.stationState.getValue();
            String stationName;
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
            // The station is saved before the result is handed back, so the previous screen never
            // gets a station that was not stored.
            this.viewModel.saveStation(stationDTO);
            p3.l backStackEntry = this.backStackEntry.m();
            W_2 savedStateHandle = backStackEntry != null ? backStackEntry.b() : null;
            if (savedStateHandle != null) {
                // The result goes under the "stationSelect" key on the previous back stack entry.
                // It is skipped when there is no such entry or handle.
                savedStateHandle.e(stationDTO, "stationSelect");
            }
            // Popping comes last, after the result is in place. popIfNotRoot means the root
            // destination is not removed.
            ComposeUtils.popIfNotRoot(this.backStackEntry);
        }
        return Unit.INSTANCE;
    }
}
