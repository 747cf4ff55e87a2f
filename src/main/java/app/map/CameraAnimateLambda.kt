/*
 * Launches a camera coroutine on the given scope, choosing the IntComparator argument by mode.
 */
package app.map

import U.*

import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CameraAnimateLambda(val coroutineScope: CoroutineScope, val cameraPositionState: CameraPositionState, val mode: Int) : Function0<Unit> {
    override fun invoke() {
        // Mode 0 passes 2 and any other mode passes -2. launch returns at once without waiting.
        when (mode) {
            0 -> {
                coroutineScope.launch(block = IntComparator(cameraPositionState, 2))
            }

            else -> {
                coroutineScope.launch(block = IntComparator(cameraPositionState, -2))
            }
        }
    }
}
