/*
 * Runs OpenHotelListEffect by hand three times on one model to pin down when it starts an
 * activity. With an empty link it starts nothing. With a set link it starts an ACTION_VIEW intent
 * for exactly that link and sets isOpenListHotel on the model. A third run with the flag set
 * starts nothing.
 */
package airplane.timetable.ui

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import api.ApiStores
import app.api.ApiServiceHolder
import app.api.TouchAuthRequester
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.AirplaneBookmarkManager
import app.history.AirplaneHistoryStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The flight detail's hotel link opens the browser once per model, and not while it is empty. */
@RunWith(RobolectricTestRunner::class)
class OpenHotelListEffectTest {
    @Test
    fun theHotelListOpensOnceWhenItsLinkArrives() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val session = UserSessionStore(PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context))
        // Reaches the API stores through the app's dependency graph. This relies on Robolectric's
        // application being MyApplication.
        val api = ((context as MyApplication).generatedComponent() as DependencyGraph).apiStoresProvider.get() as ApiStores
        val model = AirplaneTimeTableDetailModel(
            session, ResourceStrings(context), ApiServiceHolder(api), TouchAuthRequester(api, session),
            AirplaneBookmarkManager(context), AirplaneHistoryStore(context)
        )
        // The effect reads the link through this state, so setting value changes what the next
        // execute sees.
        val link = mutableStateOf("")
        val effect = OpenHotelListEffect(link, model, context)
        effect.execute()
        // Robolectric's nextStartedActivity removes the intent it returns, so each check sees only
        // the activities started since the previous check.
        assertNull(shadowOf(context).nextStartedActivity)

        link.value = "https://forward.transit.example/transfer/rakuten-travel/list?f_km=10"
        effect.execute()
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link.value, opened.dataString)
        assertTrue(model.isOpenListHotel)
        // The link is unchanged and the model flag is now set; the expected outcome is that no
        // second browser opens.
        effect.execute()
        assertNull(shadowOf(context).nextStartedActivity)
    }
}
