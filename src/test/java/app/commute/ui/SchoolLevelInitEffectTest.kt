/*
 * Calls SchoolLevelInitEffect directly with a fare list state, a tab index state and a freshly
 * built CommuteTicketViewModel, and checks which tab it selects. The view model reads the saved
 * level through a UserSessionStore over the same shared preferences that the test writes with
 * putInt.
 */
package app.commute.ui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import com.altezo.android.R
import com.altezo.android.viewmodel.CommuteTicketViewModel_Factory
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The commuter pass screen's school level tab: the saved level when it fits the fare list, else high school. */
@RunWith(RobolectricTestRunner::class)
class SchoolLevelInitEffectTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0))

    private fun ticketModel() = CommuteTicketViewModel_Factory(
        Provider { UserSessionStore(prefs, NtpTimeCache(context)) },
        Provider { ResourceStrings(context) },
        Provider { TransitSettingsManager(context, null) }
    ).get()

    @Test
    fun theSavedLevelIsTakenWhenItFitsElseHighSchoolIsPreselected() {
        val highSchool = context.getString(R.string.commute_ticket_high_school)
        val fares = mutableStateOf(listOf("University 9,000", "$highSchool 7,000", "Junior 5,000"))
        val tab = mutableIntStateOf(0)
        SchoolLevelInitEffect(fares, tab, ticketModel())
        // With nothing saved, the index of the high school fare is chosen, which is 1 here.
        assertEquals(1, tab.intValue)
        prefs.putInt(2, "school_level_commute")
        SchoolLevelInitEffect(fares, tab, ticketModel())
        // Saved level 2 lies within the three fares, so it is taken.
        assertEquals(2, tab.intValue)
        // A saved level past the end of the list is not used.
        prefs.putInt(3, "school_level_commute")
        // Resetting the tab shows that the 1 comes from this run and not from before.
        tab.intValue = 0
        SchoolLevelInitEffect(fares, tab, ticketModel())
        assertEquals(1, tab.intValue)
    }
}
