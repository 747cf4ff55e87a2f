/*
 * A one-argument callback whose behaviour is fixed by mode. Mode 0 turns a Location into a LatLng,
 * logs its latitude and asks the view model for a time search from that point; any other mode
 * treats the argument as a tab index.
 */
package app.alarm.ui;

import android.location.Location;

import app.ui2.AppUiUtils;

import com.altezo.android.viewmodel.BriraRelMyLocationViewModel;
import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LocationAlarmCallback implements Function1 {
    // 0: location update, otherwise: tab selection
    public final int mode;
    public final BriraRelMyLocationViewModel viewModel;

    public LocationAlarmCallback(BriraRelMyLocationViewModel viewModel, int i) {
        this.mode = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Location location = (Location) obj;
                // A null Location is ignored: no search starts, and Unit is still returned.
                if (location != null) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    AppUiUtils.requireStringSelfAlt("localPos: " + latLng.latitude);
                    this.viewModel.calculateTimeSearch(latLng);
                }
                return Unit.INSTANCE;
            default:
                // This is an unboxing cast, so a null or non-Integer argument throws here.
                int tab = (Integer) obj;
                this.viewModel.setCurrentTab(tab);
                return Unit.INSTANCE;
        }
    }
}
