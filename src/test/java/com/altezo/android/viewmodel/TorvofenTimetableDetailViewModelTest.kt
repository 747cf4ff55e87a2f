/*
 * Loads TorvofenTimetableDetailViewModel for a route on the test server's line and checks the
 * result. Trains come grouped by departure hour in trainDataDisplay, with a kind list built from
 * the trains for filtering. The second test checks the ticket link on a train, which depends on
 * the global TorvofenSelesTable. Each load sets a TorvofenTimetableDataSave, calls refreshData and
 * polls timetableLoaded.
 */
package com.altezo.android.viewmodel

import android.content.Context
import android.os.Looper
import api.ApiStores
import app.api.TouchAuthFallbackRequester
import app.api.TouchAuthRequester
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TorvofenBookmarkManager
import app.history.TorvofenTimetableHistory
import app.data.TorvofenSelesTable
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.response.TorvofenTravelResponse
import java.net.BindException
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The limited express timetable of a route (TouchTransitAuthAPI FC=317) against the stand-in server, grouped by hour and filtered by kind. */
@RunWith(RobolectricTestRunner::class)
class TorvofenTimetableDetailViewModelTest : StandInServerTest() {
    /** Opens the route from the line's first station to its fourth for tomorrow, all kinds, and loads it as the screen does. */
    private fun load(): TorvofenTimetableDetailViewModel {
        // All dependencies come from the session and the graph's API store, each built anew when
        // the factory asks.
        val model = TorvofenTimetableDetailViewModel_Factory(
            Provider { session }, Provider { ResourceStrings(context) }, Provider { TouchAuthFallbackRequester(apiStores()) },
            Provider { TouchAuthRequester(apiStores(), session) }, Provider { TorvofenBookmarkManager(context) },
            Provider { TorvofenTimetableHistory(context) }
        ).get()
        // The third SelectOptionData argument carries each station's index on the line, 0 and 3.
        val (from, to) = server.stations[0] to server.stations[3]
        model.setDataSave(TorvofenTimetableDataSave(
            SelectOptionData("Line", "L1"), SelectOptionData(from.name, from.code, 0), SelectOptionData(to.name, to.code, 3),
            SelectOptionData("all", "-1"), System.currentTimeMillis() + 86_400_000L
        ))
        // refreshData starts the load, and the poll that follows waits up to 15 seconds for
        // timetableLoaded.
        model.refreshData()
        val end = System.currentTimeMillis() + 15_000
        while (!model.timetableLoaded.value && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return model
    }

    @Test
    fun trainsComeGroupedByHourAndAKindShowsOnlyItsTrains() {
        val model = load()
        // trainDataDisplay maps an hour to its trains, and flattening keeps the map's order.
        val trains = model.trainDataDisplay.value.values.flatten()
        assertEquals("05:00", trains[0].stationList?.departureTime)
        assertEquals("05:09", trains[0].stationList?.arrivalTime)
        // trainIndex numbers the trains 0, 1, 2 and so on in display order.
        assertEquals(trains.indices.toList(), trains.map { it.trainIndex })
        // kindData[0] is the all-kinds entry, so the kinds themselves start at index 1.
        assertEquals(listOf("Limited Express", "Rapid"), model.kindData.drop(1).map { it.name })
        assertEquals(true, model.isCanFilterData.value)

        // Selecting only the Rapid entry rebuilds trainDataDisplay at once, with no reload.
        model.setTrainSelected(listOf(model.kindData[2]))
        val rapid = model.trainDataDisplay.value
        assertEquals(setOf("Rapid"), rapid.values.flatten().map { it.kind }.toSet())
        // The keys equal the list of Rapid trains' hours, so in this data each Rapid train has an
        // hour of its own.
        assertEquals(trains.filter { it.kind == "Rapid" }.map { it.stationList?.hour }, rapid.keys.toList())
    }

    @Test
    fun aTrainGetsItsTicketLinkOnlyWhenBothStationsAreOnSale() {
        // TorvofenSelesTable is shared global state, so the finally block clears it even when an
        // assertion fails.
        val sales = TorvofenTravelResponse()
        val (from, to) = server.stations[0] to server.stations[3]
        // Both the departure and the arrival station have a sales entry, with codes E100 and E103.
        TorvofenSelesTable.setTicketSelesInfo(mapOf(from.code to sales.SelesInfo(from.name, "E100"), to.code to sales.SelesInfo(to.name, "E103")))
        try {
            val model = load()
            val first = model.trainDataDisplay.value.values.flatten()[0]
            val link = first.linkTicket!!
            // The link carries both sales codes, the model's departureDate and the train's hour
            // 05.
            assertEquals(true, link.startsWith("https://travel.navitime.com/ja/booking/jr/search/?departure=E100&arrival=E103&date=${model.departureDate}&time=05&"))

            // Dropping the arrival station's entry and loading again must leave the first train
            // without a link.
            TorvofenSelesTable.setTicketSelesInfo(mapOf(from.code to sales.SelesInfo(from.name, "E100")))
            model.refreshData()
            val end = System.currentTimeMillis() + 15_000
            while (!model.timetableLoaded.value && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertNull(model.trainDataDisplay.value.values.flatten()[0].linkTicket)
        } finally {
            TorvofenSelesTable.setTicketSelesInfo(null)
        }
    }
}
