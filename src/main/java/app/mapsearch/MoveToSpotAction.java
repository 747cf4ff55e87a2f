/*
 * Moves the map camera to a stored spot and marks the spot icon as enabled: invoke reads the
 * LatLng from latLngState and passes it, with the camera position state, coroutine scope and spot
 * state, to ComposeSections.moveCameraToLatLng. It then sets iconState to the enabled spot
 * drawable.
 */
package app.mapsearch;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;

import app.ui2.ComposeSections;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.compose.CameraPositionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class MoveToSpotAction implements Function0 {
    public final MutableState latLngState;
    public final CameraPositionState cameraPositionState;
    public final CoroutineScope scope;
    public final MutableFloatState spotState;
    public final MutableIntState iconState;

    public MoveToSpotAction(MutableState latLngState, CameraPositionState cameraPositionState, CoroutineScope coroutineScope, MutableFloatState spotState, MutableIntState iconState) {
        this.latLngState = latLngState;
        this.cameraPositionState = cameraPositionState;
        this.scope = coroutineScope;
        this.spotState = spotState;
        this.iconState = iconState;
    }

    @Override
    public final Object invoke() {
        // The cast assumes latLngState holds a LatLng; a null value is passed on to the camera
        // call unchanged.
        LatLng mapSearchLatLng = (LatLng) this.latLngState.getValue();
        ComposeSections.moveCameraToLatLng(
                this.cameraPositionState,
                this.scope,
                this.spotState,
                mapSearchLatLng);
        // Runs after the camera call returns and stores the drawable's int resource id in the icon
        // state.
        this.iconState.setIntValue(com.altezo.android.R.drawable.ic_spot_enable);
        return Unit.INSTANCE;
    }
}
