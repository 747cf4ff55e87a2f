package drag

import androidx.compose.ui.input.pointer.PointerInputScope

/** A drag that follows the pointer input of the element it is applied to (AppUiUtils.applyStateEffectModifier). */
fun interface DragState {
    suspend fun detectGestures(scope: PointerInputScope)
}
