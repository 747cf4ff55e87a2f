/*
 * Performs one bookmark or history action on the entry at index in selectedItems, chosen by type:
 * 0 and 3 delete a station bookmark or history entry by code, 1 and 5 delete a spot bookmark or
 * history entry by custom id, and 2 and 4 add a station or spot bookmark.
 */
package app.selectstation

import androidx.compose.runtime.MutableState
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SelectStationViewModel

class StationItemAction(
    private val viewModel: SelectStationViewModel,
    private val selectedItems: MutableState<List<StationDTO>>,
    private val index: Int,
    private val type: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (type) {
            // The list is read through value when invoke runs, not when the action is built, so
            // index points into the list as it is at the time of the tap.
            0 -> viewModel.deleteSelectStationBookmark(selectedItems.value[index].code)
            1 -> viewModel.deleteSelectSpotBookmark(selectedItems.value[index].getCustomId())
            2 -> {
                // Adds only when the code is not already bookmarked, so repeated taps add nothing
                // more.
                if (!viewModel.isStationBookmarked(selectedItems.value[index].code)) {
                    viewModel.addBookmarkStation(selectedItems.value[index])
                }
            }
            3 -> viewModel.deleteSelectStationHis(selectedItems.value[index].code)
            4 -> {
                if (!viewModel.isSpotBookmarked(selectedItems.value[index].getCustomId())) {
                    viewModel.addBookmarkSpot(selectedItems.value[index])
                }
            }
            else -> {//5
                viewModel.deleteSelectSpotHis(selectedItems.value[index].getCustomId())
            }
        }
    }
}
