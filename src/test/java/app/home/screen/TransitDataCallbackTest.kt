/*
 * Calls onChanged on one TransitDataCallback twice and reads its effects from the
 * TransitViewModel, a counting error lambda and the tab nav controller. The stations are set only
 * between the two calls, so the first call meets empty stations and the second can search.
 */
package app.home.screen

import androidx.lifecycle.ViewModelProvider
import app.navigation.testNavController
import com.altezo.android.EKMainActivity
import com.altezo.android.model.SelectDateTimeTransitDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.TransitViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The date and time picked for the route search come back to the search form; "search now" starts the search. */
@RunWith(RobolectricTestRunner::class)
class TransitDataCallbackTest {

    @Test
    fun aPickedDateIsStoredAndSearchesAtOnceWhenAsked() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val transit = ViewModelProvider.create(activity)[TransitViewModel::class]
        val facility = ViewModelProvider.create(activity)[FacilityNearPageViewModel::class]
        val tabNav = testNavController("TabTransitRoute", "TransitSummary?dataSearch={dataSearch}")
        var searchErrors = 0
        // The fourth argument counts error reports; the second nav controller and the 0 are passed
        // but not checked.
        val callback = TransitDataCallback(transit, tabNav, facility, { searchErrors++ }, testNavController("Main"), 0)

        // No stations yet: the date is kept, and the search reports that it can't start.
        callback.onChanged(SelectDateTimeTransitDTO(isSearchNow = true, currentTime = 1_700_000_000_000L, selectTypeTransit = 2))
        assertEquals(2, transit.getDateSelectType())
        assertEquals(1_700_000_000_000L, transit.currentTime.value)
        assertEquals(1, searchErrors)
        // No navigation happened, so the tab stays on its route.
        assertEquals("TabTransitRoute", tabNav.currentDestination?.route)

        transit.setSFValue(StationDTO.createWithBaseInfo("1", "東京"))
        transit.setSTValue(StationDTO.createWithBaseInfo("2", "品川"))
        // This call is ten minutes later (600_000 ms) with type 1. The error count must stay at 1,
        // and the search opens the summary route.
        callback.onChanged(SelectDateTimeTransitDTO(isSearchNow = true, currentTime = 1_700_000_600_000L, selectTypeTransit = 1))
        assertEquals(1, searchErrors)
        assertEquals("TransitSummary?dataSearch={dataSearch}", tabNav.currentDestination?.route)
    }
}
