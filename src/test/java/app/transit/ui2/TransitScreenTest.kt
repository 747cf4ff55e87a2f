/*
 * Composes MyData's transit pages with stores built on the application context and checks four
 * cases: a history row, a long history with its fold row, a paid member's bookmarked route card,
 * and a route deleted in edit mode. Each test writes its data to the stores before making the view
 * model, composes the page in a bare activity, and idles the main looper before reading the
 * compose host. Taps reach the app through SharedViewModel: a chosen search sets
 * transitSearchSelected and switches bottomTabRoute to the transit tab. Pages are reached through
 * TransitScreen or by calling ComposeContentLambda with a page index directly.
 */
package app.transit.ui2

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.compose.ComposeContentLambda
import com.altezo.android.model.route.EKRouteBookMarkModel
import app.history.NtpTimeCache
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.history.RouteBookMarkManager
import app.history.RouteHistoryStore
import app.history.TransitBookmarkStore
import app.history.TransitHistoryStore
import app.history.TransitSettingsManager
import app.navigation.testNavController
import com.altezo.android.R
import com.altezo.android.model.EKTransitBookMarkModel
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** MyData's saved transit searches (the pager's page 0): a history row searches again on the transit tab. */
@RunWith(RobolectricTestRunner::class)
class TransitScreenTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * A session on the app's preference file; the member test sets its auth type here.
     */
    private val session = UserSessionStore(PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context))
    /**
     * Key 1 is the departure station and key 2 the arrival; route cards show them as 東京 → 品川.
     */
    private val stations = hashMapOf(1 to StationDTO(code = "22828", name = "東京"), 2 to StationDTO(code = "22741", name = "品川"))

    /**
     * Each test adds its store entries before calling this.
     */
    private fun model() = MyDataTransitViewModel(
        RouteHistoryStore(context), RouteBookMarkManager(context), TransitHistoryStore(context), TransitBookmarkStore(context),
        TransitSettingsManager(context, session), session, ResourceStrings(context),
    )

    @Test
    fun aSavedSearchIsShownAndTappingItSearchesAgain() {
        // A history entry whose title is the row text looked for below; its remaining fields are
        // zero or empty.
        TransitHistoryStore(context).addEntry(EKTransitBookMarkModel(stations, "東京 → 品川", 0L, 0, 1_700_000_000_000L, ""))
        val model = model()
        val shared = SharedViewModel()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TransitScreen(testNavController("MyData"), false, shared, model, currentComposer, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        val host = ComposeHost.of(activity)!!
        assertTrue(host.texts().toString(), host.texts().contains("東京 → 品川"))
        // bookmarks are for premium members: a free member sees the prompt
        assertTrue(host.texts().contains(context.getString(R.string.label_title_require_premium_transit_tab2)))
        assertTrue(host.click("東京 → 品川"))
        // The tap puts the entry's departure station in the shared model and selects the transit
        // tab.
        assertEquals("東京", shared.transitSearchSelected.value?.sfStation?.name)
        assertEquals("TrainsitNavTab", shared.bottomTabRoute.value)
    }

    /** More than five searches show five; the list's fold row (LazyItemContent) shows them all. */
    @Test
    fun aLongHistoryShowsFiveUntilExpanded() {
        // Six searches: one more than the five shown before the list is expanded.
        val names = (1..6).map { "東京 → 駅$it" }
        names.forEachIndexed { i, name ->
            TransitHistoryStore(context).addEntry(EKTransitBookMarkModel(hashMapOf(1 to stations[1]!!, 2 to StationDTO(code = "$i", name = "駅$i")), name, 0L, 0, 1_700_000_000_000L, ""))
        }
        val model = model()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TransitScreen(testNavController("MyData"), false, SharedViewModel(), model, currentComposer, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        val host = ComposeHost.of(activity)!!
        // Exactly five of the six names are on screen.
        assertEquals(host.texts().toString(), 5, names.count { it in host.texts() })
        host.scroll(names[1], 1000f) // the fold row lies below the window; the scroll runs on the wall clock's frames
        val end = System.currentTimeMillis() + 5_000
        // Retries the tap on the see-more row for up to 5 s while the scroll settles, and fails if
        // the row never becomes tappable.
        while (!host.click(context.getString(R.string.label_see_more_content))) {
            assertTrue(host.texts().toString(), System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = host.texts()
        // After expanding, names[0], the one left out before, shows, and the row now offers close.
        assertTrue(texts.toString(), names[0] in texts && context.getString(R.string.close) in texts)
    }

    /**
     * A paid member's saved routes (page 1, LazyListContentBuilder): a bookmarked route is a card of the
     * reorderable list (BookMarkListItemsRenderer, ReorderableBookMarkItem) and a tap searches it again on the transit tab.
     */
    @Test
    fun aMembersBookmarkedRouteIsACardThatSearchesAgain() {
        // Auth type 2 is the paid member case, so the page shows bookmark cards instead of the
        // premium prompt.
        session.setAuthType(2)
        RouteBookMarkManager(context).add(EKRouteBookMarkModel(stations, "通勤", 0L))
        val shared = SharedViewModel()
        // Edit mode is off here; the page is then called with index 1, the saved routes.
        val page = ComposeContentLambda(testNavController("MyData"), mutableStateOf(false), shared, model(), 4)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Calls the page lambda with page index 1 directly, without going through the pager.
        activity.setContent { page(null, 1, currentComposer, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        val host = ComposeHost.of(activity)!!
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("通勤", "東京 → 品川")))
        // Tapping the card by its title searches the route again, just as a history row does.
        assertTrue(host.click("通勤"))
        assertEquals("東京", shared.transitSearchSelected.value?.sfStation?.name)
        assertEquals("TrainsitNavTab", shared.bottomTabRoute.value)
    }

    /** The pager's page 1 (the saved routes) in edit mode: a route's delete button removes it from the history. */
    @Test
    fun inEditModeASavedRouteIsDeleted() {
        // The route goes into the route history store, whose entries the delete button removes.
        RouteHistoryStore(context).add(EKRouteBookMarkModel(stations, "通勤", 0L))
        val model = model()
        // Edit mode is on, so each route row shows its delete button.
        val page = ComposeContentLambda(testNavController("MyData"), mutableStateOf(true), SharedViewModel(), model, 4)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { page(null, 1, currentComposer, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        val host = ComposeHost.of(activity)!!
        assertTrue(host.texts().toString(), host.texts().contains("東京 → 品川"))
        assertTrue(host.click(context.getString(R.string.delete)))
        shadowOf(Looper.getMainLooper()).idle()
        // Checks both the model's route history and the screen, so the deletion reached the data
        // and the UI.
        assertTrue(model.getDataRouteHis().value.isEmpty())
        assertTrue(!host.texts().contains("東京 → 品川"))
    }
}
