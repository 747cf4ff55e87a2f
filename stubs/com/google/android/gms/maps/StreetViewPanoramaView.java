// Stand-in for Google Maps' StreetViewPanoramaView (street view) (the maps SDK is not served): a plain empty view; the map's lifecycle calls
// that its host forwards have nothing to load or release.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class StreetViewPanoramaView extends FrameLayout {
    public StreetViewPanoramaView(Context context) {
        super(context);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
