/*
 * Fits the map camera around a station and its amenities whenever a non-empty list is emitted, by
 * building a LatLngBounds and moving the camera with padding scaled to screen density.
 */
package app.map

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.altezo.android.model.AmenitySpotDTO
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.flow.FlowCollector

class AmenityBoundsCollector(
    val latitude: Double,
    val longitude: Double,
    val amenitySpots: SnapshotStateList<AmenitySpotDTO>,
    val cameraPositionState: CameraPositionState,
    val context: Context
) : FlowCollector<List<AmenitySpotDTO>> {

    /**
     * The emitted list only decides whether to act, since the points are read from amenitySpots.
     * An empty emission leaves the camera unchanged.
     */
    override suspend fun emit(value: List<AmenitySpotDTO>) {
        if (!value.isEmpty()) {
            val builder = LatLngBounds.Builder()

            // The station itself is always inside the bounds
            LatLng(latitude, longitude).run {
                // Including the station first guarantees build() has at least one point; build()
                // throws on an empty builder.
                builder.include(this)
            }

            // Add every amenity that has a location
            for (amenity in amenitySpots) {
                // Amenities with a null loc or location are skipped.
                amenity.loc?.run {
                    location?.run {
                        builder.include(this)
                    }
                }
            }

            // Padding: 100dp converted to pixels
            val context = context.getResources()
            val padding = context.displayMetrics.density
            // Density 2.75 gives 275 px; toInt truncates any fraction.
            val paddingPx = (100.0f * padding).toInt()

            val bounds = builder.build()
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, paddingPx)

            // move applies the update at once, without animation.
            cameraPositionState.move(cameraUpdate)
        }
    }
}
