package app.selectstation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.compose.color.ColorPalette
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SelectStationViewModel

// The names that the choice's list bodies (StationSectionsContent and StationListContent) call,
// in the form of those calls: their item slots that run the section pieces, the rows in the
// named form they call, the edit row and the rows' keys.

/** The item slots of the list body that run the section pieces. */
internal object ComposablePlaceholder {
    /** My data (MyDataSectionContent: the saved home, work and school). */
    fun myDataSectionSlot(
        mode: Int, onDismiss: SoftwareKeyboardController?, viewModel: SelectStationViewModel, focusManager: FocusManager,
        navController: NavController,
    ): @Composable LazyItemScope.() -> Unit = {
        remember(mode, onDismiss, viewModel, focusManager, navController) {
            MyDataSectionContent(mode, onDismiss!!, viewModel, focusManager, navController)
        }(this, currentComposer, 0)
    }

    /** The head of the near stations (0) or stops (1), with its 地図から探す (TransitSectionHeaderContent). */
    fun transitSectionHeaderSlot(mode: Int, nearStationList: MutableState<List<StationDTO>>, navController: NavController):
        @Composable LazyItemScope.() -> Unit = {
        with(remember(mode, nearStationList, navController) { TransitSectionHeaderContent(mode, nearStationList, navController) }) { Header() }
    }

    /** The near list's show-all toggle ([type] 0: stations, 1: stops; app.selectstation.StationSectionContent). */
    fun StationSectionContent(type: Int, showAll: MutableState<Boolean>, viewModel: SelectStationViewModel): @Composable LazyItemScope.() -> Unit = {
        remember(type, showAll, viewModel) { app.selectstation.StationSectionContent(type, showAll, viewModel) }(this, currentComposer, 0)
    }
}

/**
 * The rows' keys of a [section] (items' key = itemKey(section)): the list body's sections share their row indexes, so
 * each row's key names its section (none repeats another section's) and stays the same on each call, as the lazy list needs.
 */
internal fun itemKey(section: String): (Int) -> Any = { index -> "$section-$index" }

/** A bookmark's row ([type] 0: station, 1: spot) as the list body calls it: StationItemContent. */
@Composable
internal fun LazyItemScope.StationItemContent(
    stationList: MutableState<List<StationDTO>>, navController: NavController, mode: Int, focusManager: FocusManager,
    onDismiss: SoftwareKeyboardController?, type: Int, index: Int,
) = with(remember(stationList, navController, mode, focusManager, onDismiss, type) {
    StationItemContent(stationList, navController, mode, focusManager, onDismiss!!, type)
}) { Content(index) }

/** A history row ([type] 1: station or stop, 0: spot) as the list body calls it: StationListItemContent2. */
@Composable
internal fun LazyItemScope.StationListItemContent2(
    stationList: MutableState<List<StationDTO>>, navController: NavController, mode: Int, viewModel: SelectStationViewModel,
    focusManager: FocusManager, onDismiss: SoftwareKeyboardController?, type: Int, index: Int,
) = with(remember(stationList, navController, mode, viewModel, focusManager, onDismiss, type) {
    StationListItemContent2(stationList, navController, mode, viewModel, focusManager, onDismiss!!, type)
}) { Content(index) }

/** A near station's or stop's row ([type] 0 or 1) as the list body calls it: StationListItemContent. */
@Composable
internal fun LazyItemScope.StationListItemContent(
    stationList: MutableState<List<StationDTO>>, mode: Int, limit: Int, viewModel: SelectStationViewModel, index: Int,
    navController: NavController, focusManager: FocusManager, onDismiss: SoftwareKeyboardController?, type: Int,
) = remember(stationList, mode, limit, viewModel, navController, focusManager, onDismiss, type) {
    StationListItemContent(stationList, mode, limit, viewModel, navController, focusManager, onDismiss!!, type)
}(this, index, currentComposer, 0)

/**
 * The edit list's row (StationListContent's StationItem): the entry of [selectedItem] at [index] with its 削除, which
 * takes it off the edit copy (StationItemAction; [type] 0: station bookmark, 1: spot bookmark, 2: station history,
 * 3: spot history) until 完了 saves the copies.
 */
@Composable
internal fun StationItem(type: Int, viewModel: SelectStationViewModel, selectedItem: MutableState<List<StationDTO>>, index: Int) {
    val delete = remember(type, viewModel, selectedItem, index) {
        StationItemAction(viewModel, selectedItem, index, intArrayOf(0, 1, 3, 5)[type])
    }
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(selectedItem.value[index].nameFinal, Modifier.weight(1f))
        TextButton(delete) { Text(stringResource(R.string.delete), color = ColorPalette.red) }
    }
    HorizontalDivider()
}
