/*
 * Captures the navigation controller, station name and code, coordinates and model, so that
 * StationInfoScreen can be drawn later as a parameterless composable.
 */
package app.map

import U.*

import com.altezo.android.viewmodel.MapAmenitiesModel
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

class StationMapScreenLambda(val tabNavController: NavController,
                             val stationName: String,
                             val stationCode: String,
                             val latitude: Double,
                             val longitude: Double,
                             val amenitiesModel: MapAmenitiesModel) {
    @Composable
    operator fun invoke() {
        // Each captured value is forwarded unchanged, in declaration order.
        app.map.StationInfoScreen(tabNavController, stationName, stationCode, latitude, longitude, amenitiesModel)
    }
}
