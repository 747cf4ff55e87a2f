package app.ui

import android.os.Looper
import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The transit form's date and time: a tap opens the picker, and the time picked there shows on the form. */
@RunWith(RobolectricTestRunner::class)
class RouteFormDateTimeTest : StandInServerTest() {

    @Test
    fun theFormsTimeOpensThePickerAndShowsThePickedTime() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        val now = activity.getString(R.string.transit_now)
        waitFor { host().texts().contains("経由") && host().texts().contains(now) }
        assertTrue(host().click(now))
        waitFor { host().texts().contains("5分後") }
        shadowOf(Looper.getMainLooper()).idle()
        host().texts() // the picker's first effect sets its wheels to the form's time (now)
        val start = System.currentTimeMillis()
        assertTrue(host().click("5分後"))
        assertTrue(host().click(activity.getString(R.string.label_search_at_this_time)))
        waitFor { host().texts().let { "経由" in it && "5分後" !in it } }
        val texts = host().texts()
        val format = SimpleDateFormat("M/d(E) HH:mm", Locale.JAPAN)
        val picked = (4L..6L).map { format.format(Date(start + it * 60_000)) }
        assertTrue(texts.toString(), texts.any { it in picked } && now !in texts)
    }
}
