/*
 * Checks how CommuteTicketViewModel.initData splits the fare cells of one route into the commuter
 * pass screen's lists. Cells come as a header followed by its fares. Business and off-peak fares
 * go into one flat list, while each school-level header and its fares form one list within the
 * education list, and their labels go to schoolLevel. The model is built by hand over a session on
 * the app's prefs file, so no server or graph is involved.
 */
package com.altezo.android.viewmodel

import android.content.Context
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import com.altezo.android.R
import com.altezo.android.model.route.EKCommuterFareCellFare
import com.altezo.android.model.route.EKCommuterFareCellHeader
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The commuter pass screen's fare lists: a route's fare cells split into business fares and one list a school level. */
@RunWith(RobolectricTestRunner::class)
class CommuteTicketViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The session is built directly on the prefs file the app uses, with an NtpTimeCache beside
     * it.
     */
    private val session = UserSessionStore(
        PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context)
    )

    @Test
    fun routeFaresSplitIntoBusinessAndSchoolLevels() {
        // Each school header is built as commute_school, a space and the level name, which is the
        // form the model is expected to recognise.
        val school = context.getString(R.string.commute_school)
        val college = context.getString(R.string.college)
        val highSchool = context.getString(R.string.high_school)
        val route = EKNorikaeRouteModel(ArrayList(), null)
        route.setCommuterFareCellList(arrayListOf(
            EKCommuterFareCellHeader(context.getString(R.string.business)), EKCommuterFareCellFare("1", "10000"),
            EKCommuterFareCellHeader("$school $college"), EKCommuterFareCellFare("1", "8000"),
            EKCommuterFareCellHeader("$school $highSchool"), EKCommuterFareCellFare("1", "6000"),
        ))
        val model = CommuteTicketViewModel(session, ResourceStrings(context), TransitSettingsManager(context, session))

        // Index 0 picks the only route in the model.
        model.initData(EKNorikaeModel(arrayListOf(route)), 0)

        assertEquals(listOf("10000"), model.commuterFareCellBusinessList.value!!.filterIsInstance<EKCommuterFareCellFare>().map { it.fare })
        // College comes first and high school second, in header order, and each level holds only
        // its own fares.
        assertEquals(listOf(listOf("8000"), listOf("6000")),
            model.commuterFareCellEducationList.value!!.map { level -> level.filterIsInstance<EKCommuterFareCellFare>().map { it.fare } })
        // The found levels, then the default label of each level no header names.
        assertEquals(listOf("$school $college", "$school $highSchool", context.getString(R.string.junior_high_school)), model.schoolLevel.value)
    }

    @Test
    fun offPeakFaresComeBeforeTheBusinessFares() {
        val route = EKNorikaeRouteModel(ArrayList(), null)
        route.setCommuterFareCellList(arrayListOf(
            EKCommuterFareCellHeader(context.getString(R.string.commute_off_peak)), EKCommuterFareCellFare("1", "9000"),
            EKCommuterFareCellHeader(context.getString(R.string.business)), EKCommuterFareCellFare("1", "10000"),
        ))
        val model = CommuteTicketViewModel(session, ResourceStrings(context), TransitSettingsManager(context, session))

        model.initData(EKNorikaeModel(arrayListOf(route)), 0)

        // Both the off-peak and the business fares land in the business list, with off-peak 9000
        // ahead of business 10000.
        assertEquals(listOf("9000", "10000"), model.commuterFareCellBusinessList.value!!.filterIsInstance<EKCommuterFareCellFare>().map { it.fare })
    }
}
