/*
 * Builds a real MainTabHostViewModel from the application's dependency graph plus a fresh
 * SharedViewModel, then invokes MainTabDialogAction in two constructor shapes: (welcome state,
 * view model, tab state, shared) for the welcome dialog's close, and (step state, view model,
 * shared, showcasing state) for the showcase's close. Results are read back through
 * shared.isOpenShowcase and the view model's session flags. Both closes run in order on the same
 * view model and shared model, so the showcase checks see the state the welcome closes left.
 */
package app.maintab

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import api.ApiStores
import app.api.ApiOnlyHolder
import app.api.TouchAuthWithAdidRequester
import app.data.UserSessionStore
import app.history.CampaignMessageCache
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.SharedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The main tab's two dialogs closing: the welcome dialog and the coaching showcase. */
@RunWith(RobolectricTestRunner::class)
class MainTabDialogActionTest {

    @Test
    fun welcomeClosesAndStartsShowcaseOnlyOnTransitTabThenShowcaseStops() {
        // The view model's helpers take the graph's own store and API, so session flags the action
        // writes are read back through mainTab in the same test.
        val app = RuntimeEnvironment.getApplication() as MyApplication
        val graph = app.generatedComponent() as DependencyGraph
        val store = graph.userSessionStoreProvider.get() as UserSessionStore
        val api = graph.apiStoresProvider.get() as ApiStores
        val mainTab = MainTabHostViewModel(
            graph.resourceStringsProvider.get() as ResourceStrings, store, TouchAuthWithAdidRequester(api, store),
            ApiOnlyHolder(api), graph.campaignMessageCacheProvider.get() as CampaignMessageCache, app,
            graph.transitSettingsManagerProvider.get() as TransitSettingsManager, api,
        )
        val shared = SharedViewModel()

        val welcome: MutableState<Any> = mutableStateOf(true)
        val tab: MutableState<Any> = mutableStateOf("TimetableNavTab")
        // On the timetable tab the close clears the welcome state and marks the welcome as shown,
        // but isOpenShowcase stays -1, so no showcase starts there.
        MainTabDialogAction(welcome, mainTab, tab, shared)()
        assertEquals(false, welcome.value)
        assertTrue(mainTab.isShowWelcome())
        assertEquals(-1, shared.isOpenShowcase.value)
        tab.value = "TrainsitNavTab"
        // The same close after the tab value changes sets isOpenShowcase to 0; welcome was already
        // false from the first call, so only the tab differs.
        MainTabDialogAction(welcome, mainTab, tab, shared)()
        assertEquals(0, shared.isOpenShowcase.value)

        // Closing the result step's showcase resets it and stops the search showcase for good.
        val step: MutableState<Any> = mutableStateOf(1)
        val showcasing: MutableState<Any> = mutableStateOf(true)
        // Step 1 with showcasing true is the case the comment above describes; the three
        // assertions below check each of its effects.
        MainTabDialogAction(step, mainTab, shared, showcasing)()
        assertEquals(false, showcasing.value)
        assertEquals(-1, shared.isOpenShowcase.value)
        assertFalse(mainTab.isShowcaseTransitSearch())
    }
}
