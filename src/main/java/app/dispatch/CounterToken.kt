package app.dispatch

import ad.fivead.AdInstance
import playback.ErrorState

/** A posted call picked by tag: 28 tells an ad instance (a) its new playback state (b). */
class CounterToken(val tag: Int, val a: Any?, val b: Any?) : Runnable {
    override fun run() {
        when (tag) {
            28 -> (a as AdInstance).stateListener(b as ErrorState)
            else -> throw IllegalArgumentException("Unknown tag $tag")
        }
    }
}
