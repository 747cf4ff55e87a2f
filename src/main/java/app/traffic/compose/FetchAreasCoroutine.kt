package app.traffic.compose

import U.*

import com.altezo.android.viewmodel.TrafficViewModel

// Extracted coroutine for fetching areas
class FetchAreasCoroutine(
    private val viewModel: TrafficViewModel
) {
    suspend fun run() {
        // Suspends until fetchAreas returns, so the caller's job lasts as long as the fetch.
        viewModel.fetchAreas()
    }
}
