/*
 * Turns each received location into a nearby-traffic search on the view model.
 */
package app.traffic.compose

import U.*

import android.location.Location
import com.altezo.android.viewmodel.TrafficViewModel

fun TrafficLocationCallback(viewModel: TrafficViewModel): (Location) -> Unit = { location ->
    viewModel.searchNearbyTraffic(location, true)
}
