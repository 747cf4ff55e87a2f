/*
 * Checks that the see-more row in the traffic lines section unfolds the bookmark list. Six lines
 * are saved, the view model is built through its factory with providers over those stores, and the
 * section is drawn as a single LazyColumn item. Tapping the see-more label must flip the model's
 * expand flag from false to true.
 */
package app.mydata2

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.MyRosenLineHistoryStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TrafficHistoryManager
import com.altezo.android.R
import com.altezo.android.viewmodel.MyDataTrafficViewModel_Factory
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My data's saved traffic lines: the row under more than five bookmarks unfolds them. */
@RunWith(RobolectricTestRunner::class)
class MyDataSectionTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun seeMoreRowUnfoldsTheBookmarks() {
        val bookmarks = MyRosenLineHistoryStore(context)
        (1..6).forEach { bookmarks.addLine("Line $it", "L$it") }
        val session = UserSessionStore(PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context))
        val model = MyDataTrafficViewModel_Factory(
            Provider { TrafficHistoryManager(context) }, Provider { bookmarks }, Provider { session }, Provider { ResourceStrings(context) }
        ).get()
        assertEquals(false, model.isExpandBookmark.value)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The section gets its own state copy of the flag, so the assertion reads the model
        // afterwards to show that the tap reached the view model and not just the local state.
        val row = MyDataSection(mutableStateOf(model.isExpandBookmark.value), mutableStateOf(false), model, 1)
        activity.setContent { LazyColumn { item(content = row.content) } }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ComposeHost.of(activity)!!.click(context.getString(R.string.label_see_more_content)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, model.isExpandBookmark.value)
    }
}
