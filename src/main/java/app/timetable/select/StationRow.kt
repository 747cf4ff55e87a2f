package app.timetable.select

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.altezo.android.model.StationDTO
import lowered.call

/** The handler a station list's rows are built with (TimetableListLambda kind 0); the rows call none of it. */
interface StationListHandler

/** A station list's row content (a composable lambda's block): the station's name. */
class StationRow(
    private val item: StationDTO,
    private val index: Int,
    private val stations: List<*>,
    private val handler: StationListHandler,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.call(changed) {
        Text(item.name, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp))
    }
}
