/*
 * Handles two kinds of callback, picked by index. Index 0 takes a nullable Location, clears the
 * given state and asks the view model for nearby places at that point. Any other index takes a
 * focus Boolean, stores it in the state and logs a screen view when focus is gained.
 */
package app.selectstation

import android.location.Location
import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.SelectStationViewModel
import com.google.android.gms.maps.model.LatLng

class SelectStationAction(
    val index: Int,
    val state: MutableState<Boolean>,
    val viewModel: SelectStationViewModel
) : (Any?) -> Unit {
    override fun invoke(arg0: Any?) {
        when (index) {
            0 -> {
                // A null location, which lastLocation can deliver when no recent fix exists,
                // leaves the state unchanged and sends no request.
                val it: Location? = arg0 as Location?
                if (it != null) {
                    state.value = false
                    val latLng = LatLng(it.latitude, it.longitude)
                    // The same LatLng is used for both queries, so stations and bus stops are
                    // fetched around one identical point.
                    viewModel.getNearStation(latLng, 0)
                    // 近くのバス停を取得
                    viewModel.getNearStation(latLng, 1)
                }
            }
            else -> {
                val isFocused = arg0 as Boolean
                state.value = isFocused
                if (isFocused) {
                    val scName =
                        String.format("SelectStationScreen?fromField=%s", "{fromField}")
                    viewModel.logScreenView("transit_section_input", scName)
                }
            }
        }
    }
}
