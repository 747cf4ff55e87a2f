// Forwarding object, not first-commit code: z0.A_2.a(modifier, key, block) is Compose UI's Modifier.pointerInput(key,
// block) under its shortened name (the block as lowered code holds it: a suspend PointerInputScope lambda).
package z0

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

object A_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, key: Any?, block: Any): Modifier =
        modifier.pointerInput(key, block as suspend PointerInputScope.() -> Unit)
}
