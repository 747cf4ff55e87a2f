/*
 * Keeps the map camera fitted to the amenities. It turns a snapshot read of amenitySpots into a
 * flow and hands each emitted list to AmenityBoundsCollector.
 */
package app.map

import U.*

import android.content.Context
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.common.Callback
import com.altezo.android.model.AmenitySpotDTO
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope

class AmenityCameraFitEffect(
    val amenitySpots: SnapshotStateList<AmenitySpotDTO>,
    val latitude: Double,
    val longitude: Double,
    val cameraPositionState: CameraPositionState,
    val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow re-runs the block when state it read changes and skips values equal to the
        // previous one. collect suspends until the calling coroutine is cancelled.
        snapshotFlow(Callback(amenitySpots, 3)).collect(
            AmenityBoundsCollector(
                latitude = latitude,
                longitude = longitude,
                amenitySpots = amenitySpots,
                cameraPositionState = cameraPositionState,
                context = context
            )
        )
    }
}
