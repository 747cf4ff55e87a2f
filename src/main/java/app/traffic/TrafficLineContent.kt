/*
 * Bundles a line's traffic data and its callbacks into one object. Its composable invoke forwards
 * everything to LineTrafficCard, so callers can build the card's inputs once and call the object
 * in place.
 */
package app.traffic

import U.*

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.altezo.android.model.LineTrafficDTO
import com.altezo.android.model.TweetDTO

class TrafficLineContent(
    val lineName: String,
    val lineTraffic: LineTrafficDTO?,
    val relations: List<TweetDTO>,
    val canDetour: Boolean,
    val isBookmarked: Boolean,
    val onRetry: () -> Unit,
    val onDetourSelect: (String) -> Unit,
    val onBookmark: () -> Unit,
    val onStatusReport: () -> Unit,
    val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        // The card's parameter names differ from this class's: canDetour fills isLoadResult,
        // isBookmarked fills isCheckedDetour, and onBookmark fills onClickDetourSwitchModal.
        LineTrafficCard(
            lineName = lineName,
            lineTraffic = lineTraffic,
            relations = relations,
            isLoadResult = canDetour,
            isCheckedDetour = isBookmarked,
            retryAction = onRetry,
            detourClickAction = onDetourSelect,
            onClickDetourSwitchModal = onBookmark,
            onClickStatusReport = onStatusReport,
            modifier = modifier,
        )
    }
}
