package app.mydata

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.theme.ConditionScreen
import app.compose.theme.TransitResultUtils
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.MyDataStationViewModel
import common.MyDataListItem
import common.renderStationCard
import lowered.call

/**
 * A saved station's row of my data's station list: a tap opens it; in edit mode the close icon removes it and, for
 * premium users ([onBookmark] given), the check box shows and toggles whether it is bookmarked.
 */
@Composable
fun ConditionScreen.Companion.stationItem(
    station: StationDTO, isEditMode: Boolean, isLast: Boolean, isBookmarked: Boolean,
    onRemove: () -> Unit, onBookmark: (() -> Unit)?, onClick: () -> Unit,
) = renderStationCard(station, isEditMode, isLast, isBookmarked, onRemove, onBookmark, onClick)

/** [stationItem] as the lowered restart lambda calls it. */
fun ConditionScreen.Companion.stationItem(
    station: StationDTO, isEditMode: Boolean, isLast: Boolean, isBookmarked: Boolean, onRemove: () -> Unit,
    onBookmark: (() -> Unit)?, onClick: () -> Unit, composer: Composer, changed: Int, default: Int,
) = composer.call(changed) { stationItem(station, isEditMode, isLast, isBookmarked, onRemove, onBookmark, onClick) }

/** The same row for a saved traffic line (its "lineName"), as the lowered restart lambda calls it. */
fun TransitResultUtils.lineInfoItem(
    line: HashMap<*, *>, isEditMode: Boolean, isLast: Boolean, isBookmarked: Boolean, onRemove: () -> Unit,
    onBookmark: (() -> Unit)?, onClick: () -> Unit, composer: Composer, changed: Int, default: Int,
) = composer.call(changed) {
    MyDataListItem(Modifier, { Text(line["lineName"]?.toString().orEmpty()) }, "", !isLast, isEditMode, isBookmarked, onClick, onRemove, onBookmark)
}

/**
 * A saved station's row in its reorderable card (ReorderableStationItem): a tap opens the station's functions; in
 * [isEditing] mode its close icon removes bookmark [index] (saved with the list's 保存).
 */
@Composable
fun StationRowContent(
    station: StationDTO, isEditing: MutableState<Boolean>, viewModel: MyDataStationViewModel, index: Int,
    notRenamable: MutableState<*>, functionsShown: MutableState<*>,
) = ConditionScreen.stationItem(
    station, isEditing.value, true, false, remember(viewModel, index) { Callback(viewModel, index, 0) }, null,
    remember(viewModel, station) { Scope(viewModel, station, notRenamable, functionsShown, 0) },
)

/** Removes row [index] of the saved stations: kind 0 from the bookmarks, any other from the search history. */
class Callback(private val viewModel: MyDataStationViewModel, private val index: Int, private val kind: Int) : () -> Unit {
    override fun invoke() = if (kind == 0) viewModel.removeBookMark(index) else viewModel.removeItemHistory(index)
}

/**
 * A tap on [station] (kind 0 a bookmark, any other a searched one): it becomes the view model's selected item and the
 * station's functions are shown ([functionsShown]); only a bookmark can be renamed ([notRenamable]).
 */
class Scope(
    private val viewModel: MyDataStationViewModel, private val station: StationDTO, private val notRenamable: MutableState<*>,
    private val functionsShown: MutableState<*>, private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        viewModel.itemSelected = station
        (notRenamable as MutableState<Boolean>).value = kind != 0
        (functionsShown as MutableState<Boolean>).value = true
    }
}
