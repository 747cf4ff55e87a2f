package dialogs

import androidx.compose.runtime.MutableState

/**
 * A dialog's dismiss action: sets the flag state that shows the dialog back to false ([kind] 22: the "bookmarks
 * are full" notice of MyData's saved routes).
 */
class StateAction(@JvmField val kind: Int, @JvmField val state: MutableState<*>) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = false
    }
}
