/*
 * Click handler that launches a zoom animation in the given coroutine scope: kind 0 zooms in, any
 * other value zooms out, each click in its own coroutine.
 */
package app.mydata

import androidx.compose.runtime.MutableFloatState
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ZoomButtonAction(
    private val scope: CoroutineScope,
    private val cameraState: CameraPositionState,
    private val zoomState: MutableFloatState,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> scope.launch { ZoomInCoroutine(cameraState, zoomState).run() }
            else -> scope.launch { ZoomOutCoroutine(cameraState, zoomState).run() }
        }

    }
}
