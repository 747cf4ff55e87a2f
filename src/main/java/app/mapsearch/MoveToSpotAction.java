package app.mapsearch;

import U.e0_2;
import U.i0_2;
import U.j0_2;

import app.ui2.ComposeSections;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.compose.CameraPositionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Click handler that recenters the map camera on the current search position and switches the spot
 * icon to its enabled drawable.
 */
public final class MoveToSpotAction implements Function0 {
    public final e0_2 latLngState;
    public final CameraPositionState cameraPositionState;
    public final CoroutineScope scope;
    public final i0_2 spotState;
    public final j0_2 iconState;

    public MoveToSpotAction(e0_2 latLngState, CameraPositionState cameraPositionState, CoroutineScope coroutineScope, i0_2 spotState, j0_2 iconState) {
        this.latLngState = latLngState;
        this.cameraPositionState = cameraPositionState;
        this.scope = coroutineScope;
        this.spotState = spotState;
        this.iconState = iconState;
    }

    @Override
    public final Object invoke() {
        // The position is read when the click happens, not when the action is built, so later
        // changes to the state are picked up.
        LatLng mapSearchLatLng = (LatLng) this.latLngState.getValue();
        ComposeSections.moveCameraToLatLng(
                this.cameraPositionState,
                this.scope,
                this.spotState,
                mapSearchLatLng);
        // The icon changes right after the camera move is handed to the coroutine scope, without
        // waiting for the move to finish.
        this.iconState.j(com.altezo.android.R.drawable.ic_spot_enable);
        return Unit.INSTANCE;
    }
}
