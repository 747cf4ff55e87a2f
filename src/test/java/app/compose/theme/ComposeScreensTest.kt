/*
 * Shows loginBrisavioScreen in a Robolectric activity with a SharedViewModel whose login flag is
 * set and a BrisavioViewModel built over the app's API stores. The failure text is absent at first
 * and appears after setLoginFailure. The close button clears the shared flag. The looper is idled
 * after each change so that recomposition has run before the screen's texts are read.
 */
package app.compose.theme

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import api.ApiStores
import app.api.BrisavioRequester
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import com.altezo.android.R
import com.altezo.android.viewmodel.BrisavioViewModel
import com.altezo.android.viewmodel.SharedViewModel
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Brisavio login overlay the activity shows while the shared flag is set: a failed login is said, close hides it. */
@RunWith(RobolectricTestRunner::class)
class ComposeScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun loginOverlayShowsFailureAndCloses() {
        val session = UserSessionStore(PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context))
        // The API stores come from the application's generated component, cast to the graph type,
        // so the requester is built on the app's own wiring.
        val api = ((context as MyApplication).generatedComponent() as DependencyGraph).apiStoresProvider.get() as ApiStores
        val brisavio = BrisavioViewModel(session, ResourceStrings(context), BrisavioRequester(api), TransitSettingsManager(context, session))
        val shared = SharedViewModel()
        // The flag is set before composing, so the first frame already has the overlay.
        shared.setShowLoginBrisavio(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ComposeScreens.loginBrisavioScreen(shared, brisavio) }
        idle()
        val host = ComposeHost.of(activity)!!
        assertTrue(host.texts().contains(context.getString(R.string.brisavio_login_title)))
        assertFalse(host.texts().contains(context.getString(R.string.brisavio_login_failed)))

        brisavio.setLoginFailure()
        idle()
        assertTrue(host.texts().contains(context.getString(R.string.brisavio_login_failed)))

        assertTrue(host.click(context.getString(R.string.close)))
        idle()
        // Close is checked through the shared flag rather than through the screen's texts.
        assertFalse(shared.showLoginBrisavio.value)
    }
}
