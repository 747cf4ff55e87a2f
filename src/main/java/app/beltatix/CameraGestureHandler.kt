package app.beltatix

import U.*

import androidx.compose.runtime.MutableIntState
import com.altezo.android.R
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope

/**
 * Switches the location button to its disabled icon when the camera move was
 * started by a user gesture.
 */
class CameraGestureHandler(
    @JvmField val cameraPositionState: CameraPositionState,
    @JvmField val iconController: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Camera moves made in code or by the API leave the icon as it is; only a user's drag or
        // pinch disables it.
        if (cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {
            iconController.j(R.drawable.ic_spot_disable)
        }
    }
}
