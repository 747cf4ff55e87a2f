package com.altezo.android.viewmodel

import android.content.Context
import android.os.Looper
import api.ApiStores
import app.api.ApiServiceHolder
import app.api.TouchAuthRequester
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.AirplaneBookmarkManager
import app.history.AirplaneHistoryStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.wiring.ComponentModule
import app.wiring.DependencyGraph
import app.wiring.ModuleParams
import com.altezo.android.MyApplication
import com.altezo.android.R
import com.altezo.android.model.AirportDTO
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.CodeDto
import com.altezo.android.model.SelectOptionData
import java.net.BindException
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The airport choice (FC=701) and the airplane timetable of a route (TouchAuthAPI FC=700) against the stand-in server, grouped by hour and filtered by airline. */
@RunWith(RobolectricTestRunner::class)
class AirplaneTimeTableDetailModelTest : StandInServerTest() {
    /** Opens the route HND -> ITM for tomorrow with the airline option given, and loads it as the screen does. */
    private fun load(airline: SelectOptionData): AirplaneTimeTableDetailModel {
        // Each Provider lambda builds a new object on get(), so the model gets its own requesters,
        // bookmark manager and history store, all over the one session.
        val model = AirplaneTimeTableDetailModel_Factory(
            Provider { session }, Provider { ResourceStrings(context) }, Provider { ApiServiceHolder(apiStores()) },
            Provider { TouchAuthRequester(apiStores(), session) }, Provider { AirplaneBookmarkManager(context) },
            Provider { AirplaneHistoryStore(context) }
        ).get()
        // 86_400_000 ms is one day, so the search date is 24 hours from now.
        val tomorrow = System.currentTimeMillis() + 86_400_000L
        model.setDataSave(AirplaneTimetableDataSave(tomorrow, AirportDTO(CodeDto("HND"), "Haneda"), AirportDTO(CodeDto("ITM"), "Itami"), airline))
        model.getAirplaneTicket()
        // This polls for at most 15 seconds. Idling the main looper lets posted results reach the
        // model, and the 20 ms sleep gives background work time to finish. If the deadline passes,
        // the model is returned anyway, so a test fails on its asserts instead of hanging.
        val end = System.currentTimeMillis() + 15_000
        while (!model.getTimetableLoaded().value && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return model
    }

    @Test
    fun allAirlinesComeGroupedByHourAndNumberedAcrossTheGroups() {
        // The option with value -1 asks for every airline.
        val shown = load(SelectOptionData("all", "-1")).getAirplaneDataDisplayV2().value
        assertEquals(listOf("7", "10", "13", "16", "19"), shown.keys.toList())
        assertEquals(listOf("JAL", "ANA", "SKY", "ADO"), shown["10"]!!.map { it.getFinalCode() })
        // airIndex runs from 0 to 19 in display order across all five groups, so the numbering
        // carries on from one hour group into the next instead of restarting.
        assertEquals((0 until 20).toList(), shown.values.flatten().map { it.airIndex })
        // The third flight of the 10 o'clock group leaves at 10:30.
        assertEquals("10:30", shown["10"]!![2].getDepartureTime())
    }

    @Test
    fun anotherAirlineIsAskedForAsTheOthersAndNarrowedToItHere() {
        val shown = load(SelectOptionData("SKY", "SKY")).getAirplaneDataDisplayV2().value
        // After the filter only SKY remains: 5 of the 20 flights of the all-airlines case.
        assertEquals(setOf("SKY"), shown.values.flatten().map { it.getFinalCode() }.toSet())
        assertEquals(5, shown.values.flatten().size)
    }

    @Test
    fun aLoadThatCannotReachTheServerEndsWithTheCommonErrorAndNoFlights() {
        // With the server stopped, the request fails, yet load still returns early because the
        // loaded flag turns true on failure, as the first assert checks.
        server.stop()
        val model = load(SelectOptionData("all", "-1"))
        assertTrue(model.getTimetableLoaded().value)
        assertTrue(model.getAirplaneDataDisplayV2().value.isEmpty())
        assertEquals(context.getString(R.string.error_common), model.error.value)
    }

    @Test
    fun theAirportChoiceListsThePrincipalAirportsAndEachAreaOnce() {
        val graph = (context as MyApplication).generatedComponent() as DependencyGraph
        // The select-option model comes from ComponentModule instead of a generated factory, so it
        // gets the app's own wiring.
        val model = ComponentModule(graph, ModuleParams(graph)).airplaneSelectOptionViewModelProvider.get() as AirplaneSelectOptionViewModel
        model.getAirplaneTimeTable(System.currentTimeMillis())
        // Only the area list is waited on, and the major airport list is read right after it.
        waitFor { model.listArea.value.isNotEmpty() }
        assertEquals(listOf("CTS", "HND", "ITM", "FUK", "OKA"), model.listMajorAirport.value.map { it.code })
        assertEquals(listOf("北海道", "関東", "中部", "近畿", "九州", "沖縄"), model.listArea.value.map { it.areaName })
        // Area id 4 yields ITM and KIX, in that order.
        assertEquals(listOf("ITM", "KIX"), model.findAirportByArea("4").map { it.code })
    }
}
