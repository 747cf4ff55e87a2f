/*
 * Zero-argument function object that runs an optional callback; kind decides how a missing
 * callback is handled.
 */
package app.route.compose

class ClickAction(private val callback: (() -> Unit)?, private val kind: Int) : () -> Unit {

    override fun invoke() {
        // For kinds 0 to 22 a null callback throws NullPointerException, while any other kind does
        // nothing when the callback is null.
        when (this.kind) {
            // these kinds are always created with a callback
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22 -> {
                this.callback!!.invoke()
            }
            else -> {
                val callback = this.callback
                if (callback != null) {
                    callback.invoke()
                    return
                }
                return
            }
        }
    }
}
