/*
 * Registers two observers, each under the owner returned by backStackEntry.i() and the object its
 * b() returns. The "spotSearchData" entry feeds a SearchResultCallback that receives the owner and
 * the spot, address and location states, so new search results are written into those states. The
 * "voiceSearchData" entry feeds a VoiceSearchCallback that gets the back stack entry and the owner
 * instead. Both registrations wrap the callback in a LambdaObserver and pass it to d together with
 * i()'s result. Each registration is skipped when i() or b() yields null.
 */
package app.beltatix

import U.*

import androidx.compose.runtime.MutableState
import androidx.lifecycle.E_2
import app.common.SearchResultCallback
import app.observe.LambdaObserver
import app.search.VoiceSearchCallback
import kotlinx.coroutines.CoroutineScope
import p3.s_2

/**
 * Observes the spot-search and voice-search results stored in the saved state
 * of the back stack entry.
 */
class SearchDataObserver(
    @JvmField val backStackEntry: s_2,
    @JvmField val spotState: MutableState<Any?>,
    @JvmField val addressState: MutableState<Any?>,
    @JvmField val locationState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val owner = backStackEntry.i()
        if (owner != null) {
            val ownerData = owner.b()
            if (ownerData != null) {
                val liveData: E_2<Any?> = ownerData.c("spotSearchData")
                val lifecycleOwner = backStackEntry.i()!!
                val callback = SearchResultCallback(5, owner, spotState, addressState, locationState)
                liveData.d(lifecycleOwner, LambdaObserver(3, callback))
            }
        }
        // This block runs under the same owner check as the spot block, but b() is called and
        // null-checked again for it.
        if (owner != null) {
            val ownerData = owner.b()
            if (ownerData != null) {
                val liveData: E_2<Any?> = ownerData.c("voiceSearchData")
                val lifecycleOwner = backStackEntry.i()!!
                val callback = VoiceSearchCallback(17, backStackEntry, owner)
                liveData.d(lifecycleOwner, LambdaObserver(3, callback))
            }
        }
    }
}
