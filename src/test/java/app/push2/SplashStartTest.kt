package app.push2

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.data.UserSessionStore
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import org.junit.Assert.assertEquals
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
        prefs.edit().clear().commit()
        val model = splash()

        SplashInitAction(model).execute()
        shadowOf(Looper.getMainLooper()).idle()
        val installed = prefs.getLong("TIME_INSTALL_APP", 0)
        assertTrue(installed > 0)
        assertEquals(223, prefs.getInt("LAST_APP_VERSION_CODE", 0))
        // a first use has no stored login to wait for
        assertTrue(model.loginStateFlow.value)

        Thread.sleep(5)
        SplashInitAction(splash()).execute()
        assertEquals(installed, prefs.getLong("TIME_INSTALL_APP", 0))
    }

    @Test
    fun splashLeavesForTheTabsOnlyOnceBothChecksAreDone() {
        val nav = NavHostController().apply {
            val owner = object : LifecycleOwner {
                override val lifecycle = LifecycleRegistry(this)
            }
            owner.lifecycle.currentState = Lifecycle.State.RESUMED
            setLifecycleOwner(owner)
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "SplashScreen") {
                composable("SplashScreen") {}
                composable("MainTabHostV2") {}
            }
        }
        val auth = mutableStateOf(true)
        val login = mutableStateOf(false)

        NavigateIfReady(auth, login, nav).execute()
        assertEquals("SplashScreen", nav.currentDestination?.route)

        login.value = true
        NavigateIfReady(auth, login, nav).execute()
        assertEquals("MainTabHostV2", nav.currentDestination?.route)
    }
}
