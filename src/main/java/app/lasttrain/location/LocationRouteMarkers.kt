package app.lasttrain.location

import androidx.compose.runtime.Composer
import app.lasttrain.alarm.RouteMarker
import com.altezo.android.R

// The markers of StationRouteContent's rows for a route from a place (its kind other than 0).
object LocationRouteMarkers {
    @JvmField val departure: (Composer, Int) -> Unit = RouteMarker(R.string.label_from)
    @JvmField val arrival: (Composer, Int) -> Unit = RouteMarker(R.string.label_to)
}
