package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.theme.ComposeScreens
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.StationDTO
import lowered.call

// The rows of the select-station pages and the option list as their (R8-merged) content lambda calls them.

/** A page of stations (history or saved): each station's name; a tap hands the station to [onSelect]. */
@Suppress("UNCHECKED_CAST")
fun StationList(stations: List<*>, onSelect: Function1<*, *>, composer: Composer, changed: Int) = composer.call(changed) {
    val select = onSelect as (Any?) -> Any?
    Column(Modifier.fillMaxWidth()) {
        stations.forEachIndexed { index, station ->
            Text(
                (station as? StationDTO)?.nameFinal ?: station.toString(),
                Modifier.fillMaxWidth().clickable { select(station) }.padding(horizontal = 16.dp, vertical = 12.dp),
            )
            if (index < stations.size - 1) HorizontalDivider()
        }
    }
}

/** One choice of a single-choice list: checked while [isSelected], a rule under it unless [isLast]. */
fun SelectOptionItem(data: SelectOptionData, isSelected: Boolean, isLast: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) =
    ComposeScreens.radioOptionRow(data, isSelected, !isLast, { onClick() }, composer, changed)
