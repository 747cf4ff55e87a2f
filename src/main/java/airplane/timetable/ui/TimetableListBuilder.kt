/*
 * Adds the timetable result to a lazy list only when the loaded flag is true. The items are an
 * empty-result panel, then per hour a label item and one flight card per flight, then the search
 * condition and the nearby facility section. Each item gets either a fixed key or an
 * hour-and-index key. The unchecked casts of the state and list passed to the panel and the list
 * accessor are why unchecked warnings are suppressed for the whole file.
 */
@file:Suppress("UNCHECKED_CAST")

package airplane.timetable.ui

import U.*

import airplane.timetable.ui.AirplaneTimetableScreensKt.AirplaneItem as FlightItemCard
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.timetable.select.LabelTextLambda
import app.timetable.ui.ListItemAccessor
import androidx.compose.runtime.MutableState
import com.altezo.android.model.AirplaneDataDTO
import com.altezo.android.model.response.AirplaneDetailResponse
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import timetable.ui.ResultPanelContent

/** Lazy list content: empty notice, flights grouped by hour, search condition and nearby hotels. */
class TimetableListBuilder(
    private val timetableLoaded: MutableState<Boolean>,
    private val airplaneDataInfoV2: MutableState<Map<String, List<AirplaneDataDTO>>>,
    private val callback: Callback,
    private val condition: MutableState<AirplaneDetailResponse.AirCondition>,
    private val dataHotel: MutableState<Any?>,
    private val dataSave: MutableState<Any?>,
    private val viewModel: AirplaneTimeTableDetailModel
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) = with(lazyListScope) {
        if (timetableLoaded.value) {
            item(key = "section_2_ticket_empty") {
                ResultPanelContent(2, airplaneDataInfoV2 as MutableState<Any>).invoke(this, currentComposer, 0)
            }
            // Label keys use the map's hour keys, which are unique; Compose lazy lists reject
            // duplicate keys.
            airplaneDataInfoV2.value.forEach { (hour, items) ->
                item(key = "hour_$hour") {
                    LabelTextLambda(hour, 4).invoke(this, currentComposer, 0)
                }
                // Keys come out as air_item_<hour>_<index>, so hour 08 with index 2 gives
                // air_item_08_2, which keeps them unique across hour groups.
                val keyGenerator = ItemKeyGenerator(hour, 0)
                items(
                    count = items.size,
                    key = { index -> keyGenerator(index, items[index]) },
                    contentType = ListItemAccessor(items as MutableList<*>, 3),
                    // app.compose.ui.LazyCellItemRenderer's kind 3 (a flight's card) runs here.
                    itemContent = { index -> FlightItemCard(Modifier.padding(12.dp, 0.dp), items[index], index == 0, index == items.size - 1, callback) }
                )
            }
            item(key = "section_2_date") {
                ConditionItemContent(airplaneDataInfoV2, condition)
            }
            item(key = "section_3_hotel") {
                // Passes false as the hotel page loaded status on every composition.
                FacilityNearContent(
                    dataHotel = dataHotel,
                    statusHotelPageLoaded = false,
                    dataSave = dataSave,
                    viewModel = viewModel
                )
            }
        }
    }
}
