package app.timetable.select

import android.os.Looper.getMainLooper
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.getLiveData
import app.api.TimetableRouteRequester
import app.api.TouchAuthRequester
import app.history.ResourceStrings
import app.history.StationBookMarkManager
import app.history.StationHistory
import app.home.place.PlaceStore
import app.navigation.testNavController
import com.altezo.android.viewmodel.StandInServerTest
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The timetable station search's voice input: the text handed back under voiceSearchData fills the search field, until the screen's effect is disposed. */
@RunWith(RobolectricTestRunner::class)
class ScreenEventHandlerTest : StandInServerTest() {
    @Test
    fun voiceResultFillsTheSearchFieldUntilDisposed() {
        val model = TimetableSelectStationViewModel(
            TimetableRouteRequester(apiStores()), TouchAuthRequester(apiStores(), session), session, StationHistory(context),
            StationBookMarkManager(context), PlaceStore(session), ResourceStrings(context),
        )
        val nav = testNavController("TimetableSelectStation")
        // Invoking the handler directly yields the DisposableEffectResult that a composition would
        // hold; keeping it lets the test dispose the effect itself.
        val effect = ScreenEventHandler(nav, 0, model, FocusRequester()).invoke(DisposableEffectScope()) as DisposableEffectResult
        // SavedStateHandle returns one LiveData per key, so setting this value stands in for a
        // result handed back by voice search.
        val voice = nav.currentBackStackEntry!!.savedStateHandle.getLiveData<String>("voiceSearchData")
        voice.value = "渋谷"
        // The field is not filled at once; advancing the main looper 400 ms lets the delayed
        // update run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals("渋谷", model.textFieldValue.value.text)
        effect.dispose()
        // After dispose this value is no longer forwarded, so the field keeps 渋谷.
        voice.value = "新宿"
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals("渋谷", model.textFieldValue.value.text)
    }
}
