// Stand-in for maps-compose's street view lifecycle observer (maps-compose is not served): StreetViewKt.a forwards each event
// of the screen's lifecycle to the street view (create only when not coming back from a stop) and keeps the last event.
package com.google.maps.android.compose.streetview

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.StreetViewPanoramaView

object StreetViewKt {
    @JvmStatic
    fun a(previousState: MutableState<Any?>, view: StreetViewPanoramaView, source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> if (previousState.value != Lifecycle.Event.ON_STOP) view.onCreate(Bundle())
            Lifecycle.Event.ON_START -> view.onStart()
            Lifecycle.Event.ON_RESUME -> view.onResume()
            Lifecycle.Event.ON_PAUSE -> view.onPause()
            Lifecycle.Event.ON_STOP -> view.onStop()
            else -> Unit
        }
        previousState.value = event
    }
}
