package app.geo

import app.ui2.ComposeSections
import com.google.android.gms.maps.model.LatLng

/** The distance in whole metres between two points (the amenity card's "from the station"). */
fun distanceMeters(from: LatLng, to: LatLng): Int = ComposeSections.distanceMeters(from, to)
