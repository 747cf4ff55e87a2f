// Stand-in for maps-compose's map lifecycle observer (maps-compose is not served): GoogleMapKt.a forwards each event
// of the screen's lifecycle to the map view (create only when not coming back from a stop) and keeps the last event.
package com.google.maps.android.compose

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.MapView

object GoogleMapKt {
    @JvmStatic
    fun a(previousState: MutableState<Any?>, mapView: MapView, source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> if (previousState.value != Lifecycle.Event.ON_STOP) mapView.onCreate(Bundle())
            Lifecycle.Event.ON_START -> mapView.onStart()
            Lifecycle.Event.ON_RESUME -> mapView.onResume()
            Lifecycle.Event.ON_PAUSE -> mapView.onPause()
            Lifecycle.Event.ON_STOP -> mapView.onStop()
            else -> Unit
        }
        previousState.value = event
    }
}
