/*
 * Passes an index to onFocusItem only when enabled, otherwise drops the call.
 */
package app.ui.datetime

class FocusItemAction(
    @JvmField val enabled: Boolean,
    @JvmField val onFocusItem: (Int) -> Unit,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (this.enabled) {
            this.onFocusItem(index)
        }
    }
}
