/*
 * Turns an optional callback into a no-argument function whose effect on a shared Compose state
 * depends on mode; the secondary constructor fixes mode to 1.
 */
package app.transit.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class ActionCallback(
    private val callback: (() -> Unit)?,
    private val state: MutableState<*>,
    private val mode: Int
) : () -> Unit {

    // mode 1（Map が空でないときだけ callback を呼ぶ）用
    constructor(state: MutableState<*>, callback: (() -> Unit)?) : this(callback, state, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                (state as MutableState<Any?>).value = null
                callback?.invoke()
            }
            1 -> {
                val map = state as State<Map<String, Any>>
                // Mode 1 only reads the map, and an empty map skips the callback.
                if (map.value.isNotEmpty()) {
                    callback?.invoke()
                }
            }
            else -> {
                val boolState = state as MutableState<Boolean>
                // Any other mode toggles the flag: false becomes true and fires the callback, true
                // becomes false and does not.
                boolState.value = !boolState.value
                if (boolState.value) {
                    callback?.invoke()
                }
            }
        }
    }
}
