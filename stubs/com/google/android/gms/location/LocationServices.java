// Stand-in for Google Play services' LocationServices (play-services-location, not served here): the entry
// point that hands out the location client (see FusedLocationProviderClient.java).
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
