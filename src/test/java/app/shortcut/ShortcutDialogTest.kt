/*
 * Checks ShortcutDialog in a bare activity. Given a FlowTransitResultData, it shows its title, the
 * name field and the two kinds of shortcut, and the close callback is never called. Given null,
 * the callback is called and the name field is not shown.
 */
package app.shortcut

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import com.altezo.android.model.FlowTransitResultData
import java.time.Duration
import kotlinx.serialization.descriptors.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The route shortcut dialog: with a search it offers the two kinds of shortcut; without one it asks to close. */
@RunWith(RobolectricTestRunner::class)
class ShortcutDialogTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun searchShowsTheNameFieldAndBothKinds() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Counts the calls of the dialog's close callback.
        var closed = 0
        activity.setContent { ShortcutDialog(FlowTransitResultData(), null, a_2(12)) { closed++ } }
        idle()
        val texts = ComposeHost.of(activity)!!.texts()
        assertTrue(texts.containsAll(listOf("ショートカットを作成", "ショートカット名", "ホーム画面に追加", "アプリ起動時に表示")))
        assertEquals(0, closed)
    }

    @Test
    fun noSearchClosesTheDialog() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var closed = 0
        activity.setContent { ShortcutDialog(null, null, a_2(12)) { closed++ } }
        idle()
        // A null search is enough to trigger the callback during the 500 ms idle, without any tap.
        assertTrue(closed > 0)
        assertTrue(!ComposeHost.of(activity)!!.texts().contains("ショートカット名"))
    }
}
