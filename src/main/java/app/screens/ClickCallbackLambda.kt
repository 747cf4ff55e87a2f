/*
 * Wraps an Int callback as a no-argument function whose behaviour depends on kind. Kinds 0 through
 * 7 pass the stored value through unchanged. Kind 8 sends 0 and any other kind sends 1, but each
 * only when the stored value differs from what would be sent.
 */
package app.screens

import kotlin.Unit

class ClickCallbackLambda : Function0<Unit> {
    @JvmField
    val value: Int

    @JvmField
    val callback: Function1<Int, Unit>

    @JvmField
    val kind: Int

    constructor(
        value: Int,
        callback: Function1<Int, Unit>,
        kind: Int,
    ) {
        this.kind = kind
        this.value = value
        this.callback = callback
    }

    /**
     * Sets the same three fields as the first constructor, only with the callback first, so
     * callers can pass arguments in either order.
     */
    constructor(callback: Function1<Int, Unit>, value: Int, kind: Int) {
        this.kind = kind
        this.callback = callback
        this.value = value
    }

    override fun invoke() {
        when (kind) {
            0 -> callback(value)

            1 -> callback(value)

            2 -> callback(value)

            3 -> callback(value)

            4 -> callback(value)

            5 -> callback(value)

            6 -> callback(value)

            7 -> callback(value)

            // Tab selection: only reported when the tab is not already selected
            8 -> if (value != 0) {
                callback(0)
            }

            else -> if (value != 1) {
                callback(1)
            }
        }
    }
}
