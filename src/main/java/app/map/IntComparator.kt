package app.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope

/**
 * The camera step of the map's zoom buttons (CameraAnimateLambda): zooms by [step] levels from the camera's
 * current zoom (2 in, -2 out).
 */
class IntComparator(
    private val cameraPositionState: CameraPositionState,
    private val step: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cameraPositionState.animate(CameraUpdateFactory.zoomTo(cameraPositionState.position.zoom + step))
    }
}
