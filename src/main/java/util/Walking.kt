package util

import app.ui2.ComposeSections
import com.google.android.gms.maps.model.LatLng

/**
 * The seconds it takes to walk the straight line from [from] to [to], at 60 m a minute (1 m a second), the pace that
 * the last-train alarms use for the way to the first station.
 */
fun walkingSeconds(from: LatLng, to: LatLng): Int = ComposeSections.distanceMeters(from, to)
