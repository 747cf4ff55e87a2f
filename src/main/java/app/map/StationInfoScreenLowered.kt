package app.map

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.altezo.android.viewmodel.MapAmenitiesModel
import lowered.call

/** StationInfoScreen for lowered callers (the tab graph's RouteContent route 12): a null model is the graph's (hiltViewModel: the nav entry's default factory can't make it). */
fun StationInfoScreen(
    tabNavController: NavController, stationName: String, stationCode: String, stationLat: Double, stationLng: Double,
    model: MapAmenitiesModel?, composer: Composer, changed: Int,
) = composer.call(changed) {
    if (model == null) StationInfoScreen(tabNavController, stationName, stationCode, stationLat, stationLng, androidx.hilt.navigation.compose.hiltViewModel())
    else StationInfoScreen(tabNavController, stationName, stationCode, stationLat, stationLng, model)
}
