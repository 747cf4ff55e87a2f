/*
 * Suspend function object that checks why the map camera started moving and, only when a user
 * gesture started it, switches the focus image state to the disabled spot drawable.
 */
package app.mapsearch

import androidx.compose.runtime.MutableIntState
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import com.altezo.android.R
import kotlinx.coroutines.CoroutineScope

class CameraGestureHandler(
    val cameraPositionState: CameraPositionState,
    val imageFocusState: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any reason other than GESTURE leaves the current image resource unchanged.
        if (cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {
            imageFocusState.intValue = R.drawable.ic_spot_disable
        }
    }
}
