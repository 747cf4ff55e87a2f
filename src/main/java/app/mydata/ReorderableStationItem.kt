/*
 * Draws one bookmark row inside a draggable card. It takes the Composer and changed flags
 * explicitly and runs its body through composer.call. From the shared list and editing state it
 * derives two flags, then passes them with the active-drag flag and the card background to
 * ReorderableItems.reorderableItemCard. The card is filled with StationRowContent for this
 * station.
 */
package app.mydata

import U.*

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import lowered.call
import androidx.compose.runtime.MutableState
import app.compose.color.ColorPalette
import app.compose.reorder.ReorderableItems
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.MyDataStationViewModel

/**
 * Draggable card holding one station row of the bookmark list.
 */
class ReorderableStationItem(
    private val index: Int,
    private val stationsState: MutableState<List<StationDTO>>,
    private val isEditing: MutableState<Boolean>,
    private val station: StationDTO,
    private val viewModel: MyDataStationViewModel,
    private val isRemoving: MutableState<*>,
    private val onRemove: MutableState<*>
) : (BoxScope, Boolean, Composer, Int) -> Unit {

    override fun invoke(scope: BoxScope, isActive: Boolean, composer: Composer, changed: Int) = composer.call(changed) {
        val items = stationsState.value
        // True when the index is the list's final position, for example index 2 in a list of 3.
        val isLast = (items.size - 1) == index
        val cardBackground = ColorPalette.cardBackground
        // True when the list holds exactly one station or when editing is off. The index plays no
        // part.
        val isFirst = stationsState.value.size == 1 || !isEditing.value

        ReorderableItems.reorderableItemCard(
            index, isActive, isLast, cardBackground, isFirst
        ) {
            StationRowContent(station, isEditing, viewModel, index, isRemoving, onRemove)
        }
    }
}
