/*
 * Checks that a route result page's fare total takes the ticket or the IC fare from the route
 * header, according to the saved fare setting, and that its lowest-fare flag is decided again when
 * the total changes. page() saves the IC flag into a TransitSettingsManager and then builds the
 * view model through its generated factory. That factory's providers hand back the same settings
 * object, a ResourceStrings and the shared session, so the saved flag is in place before
 * setDataCells reads the header.
 */
package com.altezo.android.viewmodel

import android.content.Context
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import com.altezo.android.model.ArrivalTime
import com.altezo.android.model.Date
import com.altezo.android.model.DepartureTime
import com.altezo.android.model.Time
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The fare total of a route result page: the header's IC or ticket fare as the setting says, and whether it is the lowest. */
@RunWith(RobolectricTestRunner::class)
class TransitResultPageViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * One session for the whole class, shared by every settings manager and view model that page()
     * builds.
     */
    private val session = UserSessionStore(
        PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context)
    )

    /** A route of 8:00 - 8:30 whose ticket fare is 310 yen and IC fare 304, the lowest of the search being 304 and 300. */
    private fun header() = EKNorikaeRouteCellHeader(
        0, DepartureTime(Date("2026", "12", "14"), Time(hour = "8", min = "0")), ArrivalTime(Date("2026", "12", "14"), Time(hour = "8", min = "30")),
        Time(hour = "0", min = "30"), 310, 304, 304, 310, 310, 304, false, 0, false, 10f
    ).apply { lowFare = 304; lowFareIc = 300 }

    private fun page(ic: Boolean): TransitResultPageViewModel {
        // saveFareIdFlag(true) selects IC fares and false selects ticket fares, as the two halves
        // of the test show.
        val settings = TransitSettingsManager(context, session).apply { saveFareIdFlag(ic) }
        return TransitResultPageViewModel_Factory(Provider { settings }, Provider { ResourceStrings(context) }, Provider { session }).get()
    }

    @Test
    fun fareTotalFollowsTheIcSettingAndAChangeOfTheTotalRedecidesTheLowest() {
        val ticket = page(ic = false).apply { setDataCells(listOf(header())) }
        assertEquals(310L, ticket.fareTotal.value)
        assertFalse(ticket.isLow.value)
        // The ticket total of 310 is above both lowest fares (304 and 300), so it is not the
        // lowest; updateFare(-10) brings it to 300, which the flag then counts as lowest.
        ticket.updateFare(-10)
        assertEquals(300L, ticket.fareTotal.value)
        assertTrue(ticket.isLow.value)

        val ic = page(ic = true).apply { setDataCells(listOf(header())) }
        // The IC total of 304 comes from the header while lowFareIc is 300, so this page is not
        // the lowest.
        assertEquals(304L, ic.fareTotal.value)
        assertFalse(ic.isLow.value)
    }
}
