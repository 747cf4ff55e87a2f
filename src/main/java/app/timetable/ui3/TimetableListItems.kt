package app.timetable.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.model.TimetableDTO
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import lowered.call
import timetable.ui.LineMessageSection

// The items of the train timetable result's list (TimetableListContent), as that caller uses them.

/** The "line_message" item: the line's traffic and its lines' messages, LineMessageSection (the bus list's item of the same key). */
fun LineMessageItems(trainTimetableData: MutableState<*>, timetableData: MutableState<*>, searchConditionData: MutableState<*>) =
    LineMessageSection(trainTimetableData, timetableData, searchConditionData)

/**
 * A "time_table_N" item: the departure [item] drawn by TimetableItemLambda (drawTrainRow under its
 * hour), headed for the search's direction when the train names none; the 30 dp at its end leave the time bar room.
 */
class TimetableStationItem(
    private val item: TimetableData,
    private val searchConditionData: MutableState<Any?>,
    private val index: Int,
    private val timetableData: MutableState<List<TimetableData?>>,
    private val timetableCallback: TimetableSearchState,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.call(changed) {
        val directionName = (searchConditionData.value as BusTrainTimetableDataSearch?)?.directionName.orEmpty()
        Box(Modifier.padding(start = 12.dp, end = 30.dp)) {
            TimetableItemLambda(directionName, timetableData, timetableCallback).invoke(item, index, currentComposer, 0)
        }
    }
}

/** The "footer_facility" item: the station's information and the homes near it (renderStationTimetable). */
class StationHeaderItem(
    private val showFacilityFooter: Boolean,
    private val trainTimetableData: MutableState<Any?>,
    private val oldHouseData: MutableState<Any?>,
    private val rentHouseData: MutableState<Any?>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.call(changed) {
        TrainTimetableScreens.renderStationTimetable(
            showFacilityFooter, (trainTimetableData.value as TimetableDTO?)?.stationDTO,
            rentHouseData.value as List<*>?, oldHouseData.value as List<*>?,
        )
    }
}
