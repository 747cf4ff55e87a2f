package app.traffic.compose

import U.*

import com.altezo.android.viewmodel.TrafficViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block for a coroutine launch that loads Torvofen lines into the view model before
 * getTorvofenLines can return them.
 */
fun FetchTorvofenLinesContinuation(viewModel: TrafficViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.fetchShinkasenLines()
}
