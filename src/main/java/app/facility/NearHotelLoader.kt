/*
 * Runs as a suspending block that asks FacilityNearPageViewModel for nearby hotels only while the
 * hotel state still holds null, so an already loaded list is not requested again. The station
 * decides which key is sent, and extendSchedule picks which of the two view-model calls is used.
 */
package app.facility

import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import com.altezo.android.model.CityInfoDTO
import com.altezo.android.model.StationInLine
import com.altezo.android.viewmodel.FacilityNearPageViewModel

class NearHotelLoader(
    val hotel: State<List<Any?>?>,
    val station: StationInLine,
    val extendSchedule: Boolean,
    val viewModel: FacilityNearPageViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

            if (hotel.value == null) {

                var code: String? = null
                var cityInfo: CityInfoDTO? = null
                // A train station sends only its code and any other sends only cityInfo; the
                // unused argument stays null.
                if (station.isTrain) {
                    code = station.station?.code
                } else {
                    cityInfo = station.cityInfo
                }
                if (extendSchedule) {
                    viewModel.getNearHotel(
                        station.isTrain,
                        code,
                        cityInfo
                    )
                } else {
                    viewModel.getNearHotelSecond(
                        station.isTrain,
                        code,
                        cityInfo
                    )
                }
            }
    }
}
