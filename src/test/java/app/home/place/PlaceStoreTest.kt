/*
 * Saves places into a UserSessionStore backed by its own preferences file and reads them back
 * through PlaceStore. Home and work are saved and school is left unset. Only the home station
 * comes back with isHome set, and a place never saved comes back as null.
 */
package app.home.place

import android.content.Context
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import com.altezo.android.model.MyPlaceDTO
import com.altezo.android.model.StationDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home screen's places (home, school, work) as the user saved them. */
@RunWith(RobolectricTestRunner::class)
class PlaceStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A separate preferences file keeps these places apart from the app's own session data.
     */
    private val session = UserSessionStore(
        PreferenceStore(context.getSharedPreferences("place_store_test", Context.MODE_PRIVATE)), NtpTimeCache(context)
    )

    @Test
    fun savedPlacesComeBackWithOnlyHomeMarkedAsHome() {
        // School is never set, so it must come back as null.
        session.setMyPlace(MyPlaceDTO().apply {
            home = StationDTO(code = "22828", name = "東京")
            work = StationDTO(code = "22671", name = "新宿")
        })
        val store = PlaceStore(session)
        val home = store.getHomeStation()!!
        assertEquals("東京", home.name)
        assertTrue(home.isHome)
        // Work is saved too, but only the home entry carries isHome.
        assertFalse(store.getWorkStation()!!.isHome)
        assertNull(store.getSchoolStation())
    }

    @Test
    fun nothingSavedGivesNoPlaces() {
        // Robolectric gives each test a fresh application, so nothing saved by the other test is
        // here.
        val store = PlaceStore(session)
        assertNull(store.getHomeStation())
        assertNull(store.getWorkStation())
    }
}
