package app.mydata3

import android.content.Intent
import android.os.Looper
import androidx.activity.compose.ComposeHost
import app.history.TrainHistoryStore
import com.altezo.android.EKMainActivity
import com.altezo.android.model.TimetableBookMarkDTO
import com.altezo.android.viewmodel.StandInServerTest
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the start: a route that another tab left for My Data (the bookmark detail) opens when the My Data tab shows. */
@RunWith(RobolectricTestRunner::class)
class MyDataTabTest : StandInServerTest() {
    @Test
    fun theMyDataTabOpensTheRouteLeftForIt() {
        TrainHistoryStore(context).apply { entries.add(TimetableBookMarkDTO("東京", "22828", "東京")); save() }
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("マイデータ") }
        // What the timetable's full-bookmarks notice leaves (BookmarkDetailNavigation).
        activity.sharedViewModel.setTabMyDataRoute("BookmarkDetailScreen?tabIndex=0")
        assertTrue(host().click("マイデータ"))
        for (step in 1..50) {
            if (host().texts().contains("東京")) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(host().texts().toString(), host().texts().contains("東京"))
        assertNull(activity.sharedViewModel.tabMyDataRoute.value)
    }

    /** A commuter-pass intent asks for the My Data tab (bottomTabRoute): the tab host switches there and opens the pass setting. */
    @Test
    fun aCommuterPassIntentSwitchesToTheMyDataTab() {
        val controller = Robolectric.buildActivity(EKMainActivity::class.java).setup()
        val host = { ComposeHost.of(controller.get())!! }
        waitFor { host().texts().contains("マイデータ") }
        controller.newIntent(Intent().putExtra("commute", true))
        for (step in 1..50) {
            if (host().texts().contains("定期券情報")) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(host().texts().toString(), host().texts().contains("定期券情報"))
    }
}
