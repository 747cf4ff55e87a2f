/*
 * Adapts a no-argument callback to a one-argument function, checking the argument's type by kind
 * before calling it, so a null or wrongly typed argument throws before the callback runs.
 */
package app.ui.compose

import U.*

import androidx.compose.foundation.text.KeyboardActionScope as g0_2
import androidx.compose.ui.geometry.Offset as c_2

class CallbackAdapter(
    private val callback: (() -> Unit)?,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNUSED_EXPRESSION")
                value as Boolean
                callback!!()
            }
            // Keyboard actions whose callback is optional
            1, 2 -> {
                @Suppress("UNUSED_EXPRESSION")
                value as g0_2
                // Only kinds 1 and 2 skip a null callback quietly; every other kind throws on a
                // null callback through !!.
                callback?.invoke()
            }
            3, 4 -> {
                @Suppress("UNUSED_EXPRESSION")
                value as c_2
                callback!!()
            }
            else -> {
                @Suppress("UNUSED_EXPRESSION")
                value as g0_2
                callback!!()
            }
        }
    }
}
