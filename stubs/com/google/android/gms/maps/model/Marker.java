// Stand-in, not first-commit code: Google Maps' Marker (an Android AAR that no registry serves as a jar), the type a
// marker click hands on; the map is not rebuilt, so no marker is ever made.
package com.google.android.gms.maps.model;

public final class Marker {
}
