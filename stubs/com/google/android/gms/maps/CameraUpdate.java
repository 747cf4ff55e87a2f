// Stand-in for Google Play services maps' CameraUpdate (the maps SDK is not served): a change of the camera, applied
// to a position by the map stand-in (com.google.maps.android.compose.CameraPositionState).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    /** The camera position after this change, from the current one. */
    public interface Change {
        CameraPosition apply(CameraPosition current);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    public CameraPosition applyTo(CameraPosition current) {
        return change.apply(current);
    }
}
