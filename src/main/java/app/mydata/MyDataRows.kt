package app.mydata

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.theme.ConditionScreen
import app.compose.theme.TransitResultUtils
import com.altezo.android.model.StationDTO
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
