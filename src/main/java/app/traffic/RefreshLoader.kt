/*
 * Sets the loading flag, fetches traffic details again for the single line with research set, and
 * clears the flag once the suspend call returns.
 */
package app.traffic

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.TrafficViewModel

class RefreshLoader(
    val viewModel: TrafficViewModel,
    val lineName: String,
    val loadingState: MutableState<Boolean>,
) {
    suspend fun load() {
        loadingState.value = true
        viewModel.getTrafficDetails(
            lineCodes = listOf(lineName),
            research = true
        )
        loadingState.value = false
    }
}
