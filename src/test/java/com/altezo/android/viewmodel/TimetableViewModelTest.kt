/*
 * Runs TimetableViewModel's train timetable loads against the test server. Each model is built by
 * hand with an ApiWithCtrlHolder over the graph's ApiStores and the shared session. The model
 * first takes a search condition, then loads on a date given as a yyyyMMdd string. Its outputs are
 * state values that the tests poll with waitFor. The last test calls the private getAnnexations
 * through reflection, with no server use.
 */
package com.altezo.android.viewmodel

import android.content.Context
import android.os.Looper
import api.ApiStores
import app.api.ApiWithCtrlHolder
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.BusBookmarkManager
import app.history.BusHistoryStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TrainBookmarkManager
import app.history.TrainHistoryStore
import app.history.TransitSettingsManager
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import com.altezo.android.model.AnnexType
import com.altezo.android.model.AnnexationTrainDTO
import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.model.StationInfoDTO
import com.altezo.android.model.TimeDTO
import com.altezo.android.model.TimetableListCellDetailDTO
import com.altezo.android.model.TimetableStationInfoDTO
import java.net.BindException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The train timetable screen's loads (TouchAuthAPI FC=300, 301, 315) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TimetableViewModelTest : StandInServerTest() {
    /**
     * A new model per call, each using the API store of the app's graph.
     */
    private fun model(): TimetableViewModel {
        val api = ((context as MyApplication).generatedComponent() as DependencyGraph).apiStoresProvider.get() as ApiStores
        return TimetableViewModel(
            ApiWithCtrlHolder(api, session), session, TrainHistoryStore(context), BusHistoryStore(context),
            TrainBookmarkManager(context), BusBookmarkManager(context), ResourceStrings(context), TransitSettingsManager(context, session)
        )
    }

    /**
     * The first argument is the direction code and the second the station code. The remaining
     * fields are empty and the time is 0.
     */
    private fun search(station: String, direction: String) =
        BusTrainTimetableDataSearch(direction, station, "", "", "", "", "", 0L)

    @Test
    fun theTimetableOfTheDatesDayTypeIsShownWithHourHeaders() {
        val model = model()
        model.setSearchCondition(search("22741", "2"))
        model.getTrainTimetable("20261219")
        // timetableLoaded turns true once the load ends, on success or on error, as the
        // unknown-station test also waits on it.
        waitFor { model.timetableLoaded.value }
        val rows = model.onGetTrainTimetableListSuccess.value
        assertEquals("土曜", model.weekPattern.value)
        // Rows come in time order. Only the first row of an hour carries headerTime, so 05:03
        // opens hour 05 and 05:11 does not.
        assertEquals("05:03", rows[0]!!.stationTo!!.time!!.let { "${it.hour}:${it.min}" })
        assertEquals("05:11", rows[1]!!.stationTo!!.time!!.let { "${it.hour}:${it.min}" })
        assertEquals(listOf(true, false), rows.take(2).map { it!!.stationTo!!.time!!.headerTime })
        assertNotNull(model.onGetTrainTimetableSuccess.value)
    }

    @Test
    fun aStationsLinesAndDirectionsAreListedWithTheLinesColour() {
        val model = model()
        model.getTrainLinesDirections("新宿", "22741")
        // Waits for the colour rather than a non-empty list, so the assertions see the finished
        // items.
        waitFor { model.onGetLineDirectionSuccess.value.firstOrNull()?.color != null }
        val items = model.onGetLineDirectionSuccess.value
        // One header item (type 0) and then two direction items (type 1) with codes "1" and "2",
        // all in the line's one colour.
        assertEquals(listOf(0, 1, 1), items.map { it.itemType })
        assertEquals(listOf("1", "2"), items.drop(1).map { it.directionCode })
        assertEquals("東京方面", items[1].directionName)
        assertEquals(listOf("#80C241"), items.map { it.color }.distinct())
    }

    @Test
    fun aTrainsStopsAreListedWithTheChosenStationHighlighted() {
        val model = model()
        val cell = TimetableListCellDetailDTO(time = TimeDTO(hour = "05", min = "03"), weekPattern = "平日")
        // The arguments are the direction code, the station code and the picked timetable cell,
        // here the weekday 05:03 train.
        model.getTrainSchedule("2", "22741", cell)
        waitFor { model.timetableTrainData.isNotEmpty() }
        // The station list follows the server's stations in order, and only the chosen station is
        // highlighted.
        assertEquals(server.stations.map { it.name }, model.timetableStation.map { it.station?.name })
        assertEquals(listOf("新宿"), model.timetableStation.filter { it.highlighted }.map { it.station?.name })
        // One train comes back. Its first stop shows 05:00, and its second stop, the chosen
        // station, is highlighted.
        val stops = model.timetableTrainData.single().timetableTrainStationInfo
        assertEquals("05:00", stops[0].arrivalDepartureTime[0].time!!.let { "${it.hour}:${it.min}" })
        assertTrue(stops[1].highlighted)
    }

    @Test
    fun anUnknownStationIsAnError() {
        val model = model()
        // A station code the server does not know yields an empty list and the
        // train_timetable_error_other message.
        model.setSearchCondition(search("99999", "2"))
        model.getTrainTimetable("20261216")
        waitFor { model.timetableLoaded.value }
        assertTrue(model.onGetTrainTimetableListSuccess.value.isEmpty())
        assertEquals(com.altezo.android.R.string.train_timetable_error_other, model.error.value)
    }

    @Test
    fun aTrainJoinedAndSplitMidRouteKeepsItsSplitAtTheSecondStation() {
        // Four stations A to D, carrying only their names.
        val stations = listOf("A", "B", "C", "D").map { TimetableStationInfoDTO(station = StationInfoDTO(stationName = it)) }
        // A merge switching at B with C as its other station and an empty range, which
        // getAnnexations fills in.
        val annex = AnnexationTrainDTO(null, stations[1].station, stations[2].station, AnnexType.MERGE, null, IntRange.EMPTY)
        // getAnnexations is private, so it is looked up by its two List parameters and made
        // accessible before the call.
        val getAnnexations = TimetableViewModel::class.java.getDeclaredMethod("getAnnexations", List::class.java, List::class.java)
        getAnnexations.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val annexations = getAnnexations.invoke(model(), listOf(annex), stations) as Map<String, AnnexationTrainDTO>
        // The one merge becomes two entries keyed "1" and "2". The merge at B covers indices 0..1
        // (A and B), and a split at C covers 2..3 (C and D).
        assertEquals(listOf(AnnexType.MERGE, "B", 0..1), annexations["1"]!!.let { listOf(it.type, it.switchStation?.stationName, it.annexRange) })
        assertEquals(listOf(AnnexType.SPLIT, "C", 2..3), annexations["2"]!!.let { listOf(it.type, it.switchStation?.stationName, it.annexRange) })
    }
}
