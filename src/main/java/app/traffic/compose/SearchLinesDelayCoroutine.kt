/*
 * Waits 500 ms, then searches with the query's value at that moment, so a job cancelled during the
 * wait never searches.
 */
package app.traffic.compose

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.TrafficViewModel
import kotlinx.coroutines.delay

// Extracted coroutine for delayed search
class SearchLinesDelayCoroutine(
    private val viewModel: TrafficViewModel,
    private val searchQuery: MutableState<String>
) {
    suspend fun run() {
        delay(500)
        viewModel.searchLines(searchQuery.value)
    }
}
