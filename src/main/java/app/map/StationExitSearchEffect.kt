/*
 * Runs a suspending station-exit search for stationName on the model; the scope argument is
 * unused.
 */
package app.map

import U.*

import com.altezo.android.viewmodel.MapAmenitiesModel
import kotlinx.coroutines.CoroutineScope

class StationExitSearchEffect(val amenitiesModel: MapAmenitiesModel, val stationName: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        amenitiesModel.searchStationExit(stationName)
    }
}
