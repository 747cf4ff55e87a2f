package app.state

import androidx.compose.runtime.MutableState

/** Clears a programmatic-scroll flag when run; both kinds do the same. */
class ScrollFlagResetRunnable(
    private val kind: Int,
    private val f1: MutableState<Boolean>,
) : Runnable {
    /**
     * kind only selects a branch; both branches clear the flag.
     */
    override fun run() {
        when (kind) {
            0 -> f1.value = false
            else -> f1.value = false
        }
    }
}
