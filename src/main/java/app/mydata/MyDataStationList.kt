/*
 * Draws the white station card. When there are no stations, it shows an empty-state label pair.
 * Otherwise it calls ConditionScreen.stationItem once for each visible station. The visible count
 * is capped at five while isExpanded holds false and selectedAll, which is used here as the
 * editing flag, is false. Row callbacks are remembered: the gesture handler exists only for
 * premium users, the dismiss Callback is keyed by index, and the Scope receiver is keyed by
 * station and carries the onDelete and onSelect states.
 */
package app.mydata

import U.*

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.theme.ConditionScreen
import app.timetable.select.ActionInvoker
import app.ui2.ComposeSections
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.MyDataStationViewModel

/**
 * Card with the station list. While collapsed and not editing it shows at most five rows.
 */
class MyDataStationList(
    private val stations: MutableState<*>,
    private val isExpanded: MutableState<*>,
    private val selectedAll: MutableState<*>,
    private val viewModel: MyDataStationViewModel,
    private val type: Int,
    private val gesture: MutableState<*>,
    private val onDelete: MutableState<*>,
    private val onSelect: MutableState<*>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            Modifier.background(Color.White, RoundedCornerShape(12)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Unchecked cast, so stations must hold a List of StationDTO.
            val total = stations.value as List<StationDTO>
            if (total.isEmpty()) {
                ComposeSections.showLabelPair(
                    R.string.title_empty_history_search,
                    R.string.label_transit_searching_spots_adds_history
                )
            } else {
                var displayLen = total.size
                // Only a stored false counts as collapsed. Null or any other value means the full
                // list is shown.
                val reachedEnd = isExpanded.value == false
                // Example: with 8 stations, collapsed and not editing, displayLen becomes 5 and
                // rows 0 to 4 are drawn. If the card is expanded or editing, all 8 are drawn.
                if (reachedEnd && !(selectedAll.value as Boolean) && displayLen > 5) {
                    displayLen = 5
                }
                // The loop runs over the whole list and skips indices at or past displayLen.
                // isLast marks the last drawn row, for example index 4 when capped at five. It
                // stays false when only one row is drawn, because i is then 0.
                total.forEachIndexed { i, itemKey ->
                    val isLast = i > 0 && i == displayLen - 1
                    if (i < displayLen) {
                        val editing = selectedAll.value as Boolean
                        val highlighted = viewModel.isBookMark(type, itemKey)
                        // Non-premium users get a null onGesture, so no gesture handler reaches
                        // the row.
                        val onGesture = if (viewModel.isUserPremium()) {
                            remember(viewModel, itemKey) {
                                ActionInvoker(viewModel, itemKey, gesture, 2)
                            }
                        } else null
                        // Keyed on the index, so the Callback is re-created when positions shift.
                        // The other two callbacks are keyed on the station.
                        val onDismiss = remember(viewModel, i) {
                            Callback(viewModel, i, 1)
                        }
                        val receiver = remember(viewModel, itemKey) {
                            Scope(viewModel, itemKey, onDelete, onSelect, 1)
                        }
                        // onGesture is cast to a nullable no-argument function type, so
                        // ActionInvoker has to be such a function.
                        ConditionScreen.stationItem(
                            itemKey, editing, isLast, highlighted, onDismiss, onGesture as (() -> Unit)?, receiver
                        )
                    }
                }
            }
        }
    }
}
