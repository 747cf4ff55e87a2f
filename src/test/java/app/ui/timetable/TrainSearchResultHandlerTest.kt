package app.ui.timetable

import app.navigation.testNavController
import com.altezo.android.model.BusTrainTimetableDataSearch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A picked train line opens its timetable result, which finds the search on the entry it came from.
@RunWith(RobolectricTestRunner::class)
class TrainSearchResultHandlerTest {
    @Test
    fun pickedLineOpensTheResultWithItsSearch() {
        val nav = testNavController("TimetableScreen", "TrainTimetableResultScreen")
        val picked = hashMapOf("stationCode" to "S1", "stationName" to "Tokyo", "lineCode" to "L1", "lineName" to "Chuo Line",
            "directionCode" to "D1", "directionName" to "Takao")
        TrainSearchResultHandler(1_700_000_000_000L, nav).invoke(picked)
        assertEquals("TrainTimetableResultScreen", nav.currentDestination?.route)
        val handed = nav.previousBackStackEntry!!.savedStateHandle.get<BusTrainTimetableDataSearch>("TRAIN_SEARCH_DATA")!!
        assertEquals(BusTrainTimetableDataSearch("D1", "S1", "L1", "Tokyo", "", "Chuo Line", "Takao", 1_700_000_000_000L), handed)
    }
}
