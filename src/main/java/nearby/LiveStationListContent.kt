package nearby

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.altezo.android.R
import lowered.call

/**
 * The near stations' section header of the timetable station selection ([kind] 4; no first-commit body, written from
 * its caller, BookmarkListContent): its title; the rows under it need the location permission ([hasPermission]).
 */
class LiveStationListContent(
    private val kind: Int, private val nearStations: MutableState<*>, private val navController: NavController,
    private val hasPermission: MutableState<*>, private val isTrain: Boolean,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) = composer.call(changed) {
        Text(
            stringResource(R.string.ua1109_screen_title_transit_section_station),
            Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, bottom = 4.dp), fontWeight = FontWeight.Bold,
        )
    }
}
