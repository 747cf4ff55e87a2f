/*
 * Asks TorvofenTicketFareViewModel for a fare between the first and tenth stations of the test
 * server's line. It then reads the one-way total for each seat class of the train chosen by
 * trainIndex. The lookup is async, so the test polls routeSectionItem while running the main
 * looper. getTotalOnWayFare reads trainIndex when it is called, which lets the test change the
 * train afterwards.
 */
package com.altezo.android.viewmodel

import android.content.Context
import android.os.Looper
import api.ApiStores
import app.api.TouchAuthFallbackRequester
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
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

/** The Torvofen fare lookup against the stand-in server: the one-way fare of the chosen train and seat class. */
@RunWith(RobolectricTestRunner::class)
class TorvofenTicketFareViewModelTest : StandInServerTest() {
    /**
     * A getter, so each use reads the application's generated component again.
     */
    private val graph get() = (context as MyApplication).generatedComponent() as DependencyGraph
    @Test
    fun oneWayFareIsTheChosenTrainsBasicFareAndSeatCharge() {
        val model = TorvofenTicketFareViewModel_Factory(
            Provider { TouchAuthFallbackRequester(graph.apiStoresProvider.get() as ApiStores) },
            Provider { graph.userSessionStoreProvider.get() as UserSessionStore }, Provider { graph.resourceStringsProvider.get() as ResourceStrings }
        ).get()
        // Picks the third train of the result before the lookup.
        model.trainIndex = 2
        // Tokyo to Nagoya, nine stops on the server's line: basic fare 140 + 30 a stop, seat class 1 100 a stop, 2 250 a stop.
        model.getTorvofenTicketFare(context, System.currentTimeMillis(), server.stations[0].code, server.stations[9].code)
        val end = System.currentTimeMillis() + 15_000
        // The same 15-second poll as waitFor, here on the route section the lookup publishes.
        while (model.routeSectionItem.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Nine stops: basic fare 140 + 30 × 9 = 410. Seat class 2 adds 250 × 9 = 2250, and class 1
        // adds 100 × 9 = 900.
        assertEquals(410 + 2250, model.getTotalOnWayFare("2"))
        assertEquals(410 + 900, model.getTotalOnWayFare("1"))
        // A seat class the train does not offer gives null, not zero.
        assertNull(model.getTotalOnWayFare("3"))
        model.trainIndex = -1
        // With no train chosen (index -1), every total is null.
        assertNull(model.getTotalOnWayFare("1"))
    }
}
