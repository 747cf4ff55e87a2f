/*
 * Requests traffic details for one line id, wrapped in a one-element list, without the research
 * flag.
 */
package app.traffic

import U.*

import com.altezo.android.viewmodel.TrafficViewModel

class TrafficDetailsLoader(
    val viewModel: TrafficViewModel,
    val lineId: String,
) {
    fun load() {
        viewModel.getTrafficDetails(
            lineCodes = listOf(lineId)
        )
    }
}
