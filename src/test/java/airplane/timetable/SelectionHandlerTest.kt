/*
 * Runs SelectionHandler directly against a real AirplaneTimetableViewModel and a SavedStateHandle
 * that holds the select screen's results. It checks that the picked airport reaches the model and
 * that only the handled side's key is removed.
 */
package airplane.timetable

import androidx.lifecycle.SavedStateHandle
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.AirplaneBookmarkManager
import app.history.AirplaneHistoryStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import com.altezo.android.model.AirportDTO
import com.altezo.android.model.CodeDto
import com.altezo.android.viewmodel.AirplaneTimetableViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An airport picked on the select screen becomes the search's departure or arrival, and its result is consumed. */
@RunWith(RobolectricTestRunner::class)
class SelectionHandlerTest {
    @Test
    fun aPickedAirportIsTakenOnceIntoTheSearch() {
        val context = RuntimeEnvironment.getApplication()
        // Mode 0 is MODE_PRIVATE on the same preferences file name that
        // FcmRequestFactory.buildPushUser opens.
        val session = UserSessionStore(PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context))
        val model = AirplaneTimetableViewModel(
            session, AirplaneHistoryStore(context), AirplaneBookmarkManager(context), ResourceStrings(context),
            TransitSettingsManager(context, session)
        )
        val result = SavedStateHandle()
        val haneda = AirportDTO(CodeDto("HND"), "Haneda")
        // Both keys hold the same airport, so the test can show that the handler clears only its
        // own side's key and leaves the other in place.
        result["airplaneSelectedOptionArrival"] = haneda
        result["airplaneSelectedOptionDeparture"] = haneda
        // Kind 1 handles the arrival. It sets the airport on the model and removes the arrival
        // key, so the same pick is taken only once.
        SelectionHandler(model, result, 1)(haneda)
        assertEquals(haneda, model.arrival.value)
        assertFalse(result.contains("airplaneSelectedOptionArrival"))
        assertTrue(result.contains("airplaneSelectedOptionDeparture"))
    }
}
