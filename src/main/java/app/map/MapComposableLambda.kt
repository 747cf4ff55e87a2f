/*
 * Holds the arguments for AmenityDetailCard so the card can be drawn later through a no-argument
 * composable call.
 */
package app.map

import U.*

import com.altezo.android.model.AmenitySpotDTO
import com.google.android.gms.maps.model.LatLng
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class MapComposableLambda(val amenitySpot: AmenitySpotDTO, val stationLocation: LatLng, val mapModifier: Modifier, val openExternalMap: (LatLng) -> Unit, val mode: Int) {
    @Composable
    operator fun invoke() {
        // Both branches make the identical call, so mode has no effect on what is drawn.
        when (mode) {
            0 -> {
                AmenityDetailCard(amenitySpot, stationLocation, mapModifier, openExternalMap)
            }

            else -> {
                AmenityDetailCard(amenitySpot, stationLocation, mapModifier, openExternalMap)
            }
        }
    }
}
