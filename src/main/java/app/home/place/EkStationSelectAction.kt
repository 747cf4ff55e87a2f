/*
 * Turns a chosen EK station into a fresh StationDTO and hands it to the view model as the selected
 * place when the click runs.
 */
package app.home.place

import U.*

import com.altezo.android.model.EKStationDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.HomePlaceViewModel

class EkStationSelectAction(
    private val item: EKStationDTO,
    private val viewModel: HomePlaceViewModel,
    private val index: Int
) : Function0<Unit> {

    override fun invoke() {
        when (index) {
            0 -> {
                // The DTO starts empty and gets only code, name and coordinates. A null
                // stationName becomes an empty string. A null latLng makes both coordinates the
                // text "null", because toString on a null value returns that text.
                val dto = StationDTO.generateDataEmpty()
                dto.code = item.code
                dto.name = item.stationName ?: ""
                dto.latitude = item.latLng?.latitude.toString()
                dto.longitude = item.latLng?.longitude.toString()
                viewModel.updatePlaceSelected(dto)
            }
            else -> {
                val dto = StationDTO.generateDataEmpty()
                dto.code = item.code
                dto.name = item.stationName ?: ""
                dto.latitude = item.latLng?.latitude.toString()
                dto.longitude = item.latLng?.longitude.toString()
                viewModel.updatePlaceSelected(dto)
            }
        }
    }
}
