package app.ui.dialog

import U.*

import listener.AdViewHolder

/**
 * A row of the functions sheets (TransportTypeSheetContent): runs the holder's action for kind, then the close
 * callback; a null holder skips straight to closing.
 */
internal class AdCloseAction(private val adHolder: AdViewHolder?, private val onClose: () -> Unit, private val kind: Int) : (() -> Unit) {
    override fun invoke() {
        // Kinds 0 and 3 destroy, 2 hides, 1 and any other value pause.
        when (this.kind) {
            0 -> {
                val close = this.onClose
                adHolder?.destroy()
                close.invoke()
            }
            1 -> {
                val close = this.onClose
                adHolder?.pause()
                close.invoke()
            }
            2 -> {
                val close = this.onClose
                adHolder?.hide()
                close.invoke()
            }
            3 -> {
                val close = this.onClose
                adHolder?.destroy()
                close.invoke()
            }
            else -> {
                val close = this.onClose
                adHolder?.pause()
                close.invoke()
            }
        }
    }
}
