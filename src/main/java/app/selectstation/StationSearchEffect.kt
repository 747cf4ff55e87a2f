/*
 * Lets a row be dragged left by up to maxOffset and keeps the position in the shared float state.
 */
package app.selectstation

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

class StationSearchEffect(
    val maxOffset: Float,
    val offsetState: MutableFloatState
) : suspend (PointerInputScope) -> Unit {
    /**
     * Example with maxOffset 100: a drag of -30 from rest gives -30, and releasing there snaps
     * back to 0. A release past -50, say at -70, snaps to -100. Rightward drags never go above 0.
     */
    override suspend fun invoke(scope: PointerInputScope) {
        // 横スワイプで項目をずらし、指を離したら端に合わせる
        scope.detectHorizontalDragGestures(
            onHorizontalDrag = { _, dragAmount ->
                offsetState.floatValue = (offsetState.floatValue + dragAmount).coerceIn(-maxOffset, 0f)
            },
            onDragEnd = {
                offsetState.floatValue = if (offsetState.floatValue < -maxOffset / 2) -maxOffset else 0f
            }
        )
    }
}
