/*
 * Tests the splash start-up and its hand-off, using the application's real dependency graph and
 * session store, with each splash model built fresh by the helper. The first two tests clear the
 * session's preferences and run SplashInitAction. One checks the install time and version record,
 * the other the one-time move of settings and history out of the earlier app's stores. The third
 * drives NavigateIfReady with two state flags and a test nav controller.
 */
package app.push2

import app.navigation.testNavController
import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.data.UserSessionStore
import app.history.TrainHistoryStore
import app.history.TransitSettingsManager
import com.altezo.android.util.JikokuhyoHistoryManager
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The splash screen's start-up (SplashInitAction) and its move to the main tabs (NavigateIfReady). */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val graph = (context as MyApplication).generatedComponent() as DependencyGraph
    private val session = graph.userSessionStoreProvider.get() as UserSessionStore

    private fun splash() = testSplashViewModel(session)

    @Test
    fun firstLaunchKeepsItsInstallTimeAndRecordsTheVersion() {
        val prefs = session.store.getPreferences()
        // Clearing first makes this a first launch, with no stored install time or login.
        prefs.edit().clear().commit()
        val model = splash()

        SplashInitAction(model).execute()
        shadowOf(Looper.getMainLooper()).idle()
        val installed = prefs.getLong("TIME_INSTALL_APP", 0)
        assertTrue(installed > 0)
        assertEquals(223, prefs.getInt("LAST_APP_VERSION_CODE", 0))
        // a first use has no stored login to wait for
        assertTrue(model.loginStateFlow.value)

        // The 5 ms pause makes a fresh stamp differ from the first, so an unchanged value proves
        // the stored time is kept rather than rewritten.
        Thread.sleep(5)
        SplashInitAction(splash()).execute()
        assertEquals(installed, prefs.getLong("TIME_INSTALL_APP", 0))
    }

    @Test
    fun firstUseMovesTheEarlierAppsStoresOnce() {
        session.store.getPreferences().edit().clear().commit()
        val old = context.getSharedPreferences("general_settings", 0)
        old.edit().putInt("walk_speed_priority", 2).putInt("special_express_priority", 0).commit()
        JikokuhyoHistoryManager(context).add("東京", "22828", "品川", "22709", 0L, null)
        val settings = graph.transitSettingsManagerProvider.get() as TransitSettingsManager

        SplashInitAction(splash()).execute()
        // The migration completes asynchronously, so the loop idles the looper and polls until the
        // old settings file is emptied, giving up after 15 seconds.
        val end = System.currentTimeMillis() + 15_000
        while (old.all.isNotEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, settings.getWalkSpeedPriority())
        assertFalse(settings.isSpecialExpressPriority())
        // Only the old history's departure code 22828 is expected in the new train history, and
        // the old history must end empty.
        assertEquals(listOf("22828"), TrainHistoryStore(context).apply { load() }.entries.map { it.stationCode })
        assertTrue(JikokuhyoHistoryManager(context).load().isEmpty())

        // the welcome clears the first-use flag: a later start migrates nothing
        session.setIsFirstUse(false)
        // Changing the old value after the flag is cleared shows that a later start neither copies
        // it nor empties the old file.
        old.edit().putInt("walk_speed_priority", 4).commit()
        SplashInitAction(splash()).execute()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(2, settings.getWalkSpeedPriority())
        assertEquals(4, old.getInt("walk_speed_priority", 0))
    }

    @Test
    fun splashLeavesForTheTabsOnlyOnceBothChecksAreDone() {
        val nav = testNavController("SplashScreen", "MainTabHostV2")
        val auth = mutableStateOf(true)
        val login = mutableStateOf(false)

        // With auth true and login false the splash stays put; the move happens only once both
        // flags are true.
        NavigateIfReady(auth, login, nav).execute()
        assertEquals("SplashScreen", nav.currentDestination?.route)

        login.value = true
        NavigateIfReady(auth, login, nav).execute()
        assertEquals("MainTabHostV2", nav.currentDestination?.route)
    }
}
