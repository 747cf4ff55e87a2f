// Stand-in for AndroidX Activity Compose's predictive back pieces (an AAR this build can't use): the composition's
// back dispatcher owner (the hosting context when it is one), and the callback that hands a back gesture's
// progress to a handler as a flow, which ends when the back is done and fails when it is cancelled.
package androidx.activity.compose

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

object LocalOnBackPressedDispatcherOwner {
    val current: OnBackPressedDispatcherOwner?
        @Composable get() = LocalContext.current as? OnBackPressedDispatcherOwner
}

class PredictiveBackHandlerCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    lateinit var onBackScope: CoroutineScope
    lateinit var currentOnBack: suspend (Flow<BackEventCompat>) -> Unit
    private var events: Channel<BackEventCompat>? = null

    private fun start(): Channel<BackEventCompat> {
        val channel = Channel<BackEventCompat>(Channel.BUFFERED)
        events = channel
        val onBack = currentOnBack
        onBackScope.launch { onBack(channel.consumeAsFlow()) }
        return channel
    }

    override fun handleOnBackStarted(backEvent: BackEventCompat) {
        events?.cancel(CancellationException("Back started again"))
        start()
    }

    override fun handleOnBackProgressed(backEvent: BackEventCompat) {
        events?.trySend(backEvent)
    }

    override fun handleOnBackPressed() {
        (events ?: start()).close()
        events = null
    }

    override fun handleOnBackCancelled() {
        events?.cancel(CancellationException("Back cancelled"))
        events = null
    }
}
