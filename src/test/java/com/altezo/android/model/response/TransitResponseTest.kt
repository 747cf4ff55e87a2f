/*
 * Drives TransitSummaryViewModel with the apiStores, session, context and waitFor from the
 * StandInServerTest base, and reads route and station JSON with Gson. One test searches a route,
 * waits for both the result and its saved copy, then builds a second view model that reopens the
 * saved result and must list the same cells. Another test searches from a station code the server
 * rejects and expects the error string and no result. The remaining tests parse StationInLine and
 * LineList directly to check how station names are read and joined.
 */
package com.altezo.android.model.response

import app.api.TouchAuthStatusRequester
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import com.altezo.android.R
import com.altezo.android.model.LineList
import com.altezo.android.model.StationDTO
import com.altezo.android.model.StationInLine
import com.google.gson.Gson
import app.compose.theme.TransitResultUtils
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.viewmodel.StandInServerTest
import com.altezo.android.viewmodel.TransitSummaryViewModel_Factory
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The route search's answer read as the summary reads it: a found route is kept (Gson with the route cells' type factory)
 * and reopens cell for cell; a status other than "0" is the server's reason, shown as its message.
 */
@RunWith(RobolectricTestRunner::class)
class TransitResponseTest : StandInServerTest() {
    /**
     * The first test calls this twice, so the second model holds nothing in memory from the first
     * and can only show a route by reading what was saved.
     */
    private fun summary() = TransitSummaryViewModel_Factory(
        Provider { TouchAuthStatusRequester(apiStores(), session) }, Provider { session },
        Provider { ResourceStrings(context) }, Provider { TransitSettingsManager(context, session) }
    ).get()

    /**
     * Only the origin varies between tests; the destination stays fixed at 渋谷 and the search time
     * is the current time.
     */
    private fun search(from: StationDTO) = SearchStationData().apply {
        sfStation = from
        stStation = StationDTO(code = "22715", name = "渋谷")
        currentTime = System.currentTimeMillis()
    }

    /** Each cell of the first route as the result screen reads it: its kind and the text it shows. */
    private fun cells(model: EKNorikaeModel?) = model!!.norikaeRouteList[0].getCellList().map {
        // Any other kind of cell is listed by its class name, so an unexpected cell still shows up
        // when two lists differ.
        when (it) {
            is EKNorikaeRouteCellHeader -> "header " + it.departureTime.time.getTime() + "-" + it.arrivalTime.time.getTime()
            is EKNorikaeRouteCellStation -> "station " + it.stationName
            is EKNorikaeRouteCellLine -> "line " + it.lineName
            else -> it.javaClass.simpleName
        }
    }

    @Test
    fun aFoundRouteIsSavedAndTheSummaryReopensItCellForCell() {
        val model = summary()
        model.searchRoute(search(StationDTO(code = "22769", name = "品川")), 0)
        // The search finishes on its own schedule, so the test polls until a result appears.
        waitFor { model.onSearchRouteSuccess.value != null }
        val found = cells(model.onSearchRouteSuccess.value)
        // containsAll is used instead of equality because the header cell's times depend on when
        // the search ran. The full list is the failure message.
        assertTrue(found.toString(), found.containsAll(listOf("station 品川", "line スタンドイン線", "station 渋谷")))
        // The result is saved after it is posted, so the test waits until loadSavedResult(2,
        // context) returns something before building the second model. Building it earlier would
        // find nothing to reopen.
        waitFor { TransitResultUtils.loadSavedResult(2, context) != null }

        val reopened = summary()
        // loadDataSave(false) fills onSearchRouteSuccess from the saved copy without a new search,
        // and its cells must match the live result's exactly.
        reopened.loadDataSave(false)
        assertEquals(found, cells(reopened.onSearchRouteSuccess.value))
    }

    @Test
    fun aStationNameGivenAsAnObjectIsReadWithItsSpace() {
        val station = Gson().fromJson("{\"stationName\":{\"A\":{\"code\":\"22828\"},\"T\":\"東京 (丸の内)\"}}", StationInLine::class.java)
        // Here the name arrives as an object whose T field holds the text, and stationNameString
        // returns that text unchanged, space and brackets included.
        assertEquals("東京 (丸の内)", station.stationNameString)
    }

    @Test
    fun aRoutesLinesNameEveryStationFromDepartureToArrival() {
        // Builds one line between each pair of consecutive stations: 品川, 東京, 渋谷 gives two lines,
        // 品川 to 東京 and 東京 to 渋谷.
        fun lines(vararg stations: String) = Gson().fromJson("{\"line\":[" + stations.toList().zipWithNext { from, to ->
            "{\"stationFrom\":{\"stationName\":\"$from\"},\"stationTo\":{\"stationName\":\"$to\"}}" }.joinToString(",") + "]}", LineList::class.java)
        assertEquals("品川 → 渋谷", lines("品川", "渋谷").getLineList())
        // The station where one line ends and the next begins, 東京 here, is named only once in the
        // joined text.
        assertEquals("品川 → 東京 → 渋谷", lines("品川", "東京", "渋谷").getLineList())
    }

    @Test
    fun aSearchFromAStationTheServerDoesNotKnowShowsItsStatusAndNoRoutes() {
        val model = summary()
        // The server answers this code with an error status, which the view model turns into
        // transit_error_1.
        model.searchRoute(search(StationDTO(code = "99999", name = "どこか")), 0)
        waitFor { model.error.value != null }
        assertEquals(R.string.transit_error_1, model.error.value)
        // A failed search does not set the success value, so it stays null.
        assertNull(model.onSearchRouteSuccess.value)
    }

    @Test
    fun aStationWithoutItsNameReadsAsAnEmptyName() {
        // the name of a route's station that the answer leaves out, as the transfer rows read it
        assertEquals("", Gson().fromJson("""{"A": {"code": "22715"}}""", StationInLine::class.java).stationNameString)
    }
}
