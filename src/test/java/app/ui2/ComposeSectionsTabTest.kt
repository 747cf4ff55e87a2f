/*
 * Hosts a five-page HorizontalPager and five nav controllers in a bare ComponentActivity, and
 * drives ComposeSections.navigateToTab through a lambda built inside the composition, where the
 * scope, pager state and controllers exist. After each selection the main looper is advanced so
 * the page change completes. The chosen tab is then checked in three places: the shared current
 * state, the view model's current tab and the pager's page. The view model's initial page reads 1
 * after the timetable tab and 0 after the support tab.
 */
package app.ui2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.rememberNavController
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
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bottom tabs: choosing a tab shows its page and remembers it (the timetable tab as the one to resume). */
@RunWith(RobolectricTestRunner::class)
class ComposeSectionsTabTest {
    @Test
    fun choosingATabShowsItsPageAndRemembersIt() {
        val current = mutableStateOf("TrainsitNavTab")
        var pager: PagerState? = null
        val app = RuntimeEnvironment.getApplication() as MyApplication
        // The view model's dependencies come from the application's dependency graph and are wired
        // by hand; the same store and api instances go to every constructor that takes them.
        val graph = app.generatedComponent() as DependencyGraph
        val store = graph.userSessionStoreProvider.get() as UserSessionStore
        val api = graph.apiStoresProvider.get() as ApiStores
        val viewModel = MainTabHostViewModel(
            graph.resourceStringsProvider.get() as ResourceStrings, store, TouchAuthWithAdidRequester(api, store),
            ApiOnlyHolder(api), graph.campaignMessageCacheProvider.get() as CampaignMessageCache, app,
            graph.transitSettingsManagerProvider.get() as TransitSettingsManager, api,
        )
        // It is a no-op until the first composition assigns the real navigator, so select is only
        // called after the idle below.
        var select: (String) -> Unit = {}
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val scope = rememberCoroutineScope()
            // There are five pages, matching the five controllers; per the assertions,
            // TimeTableNavTab maps to page 1 and SupportNavTab to page 4.
            val state = rememberPagerState { 5 }
            val controllers = List(5) { rememberNavController() }
            pager = state
            HorizontalPager(state) { Text("page $it") }
            select = { tab ->
                ComposeSections.navigateToTab(
                    scope, state, controllers[0], controllers[1], controllers[2], controllers[3], controllers[4], current, viewModel, activity, tab,
                )
            }
        }
        // This runs the first composition, so select and pager are set before use.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        select("TimeTableNavTab")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("TimeTableNavTab", current.value)
        assertEquals("TimeTableNavTab", viewModel.currentNavTab.value)
        assertEquals(1, pager!!.currentPage)
        assertEquals(1, viewModel.getInitPage())

        select("SupportNavTab")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(4, pager!!.currentPage)
        assertEquals(0, viewModel.getInitPage())
    }
}
