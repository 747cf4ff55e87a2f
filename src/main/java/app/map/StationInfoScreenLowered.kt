package app.map

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.altezo.android.viewmodel.MapAmenitiesModel
import lowered.call

/** StationInfoScreen for lowered callers (the tab graph's RouteContent route 12): a null model is the screen's own. */
fun StationInfoScreen(
    tabNavController: NavController, stationName: String, stationCode: String, stationLat: Double, stationLng: Double,
    model: MapAmenitiesModel?, composer: Composer, changed: Int,
) = composer.call(changed) {
    if (model == null) StationInfoScreen(tabNavController, stationName, stationCode, stationLat, stationLng)
    else StationInfoScreen(tabNavController, stationName, stationCode, stationLat, stationLng, model)
}
