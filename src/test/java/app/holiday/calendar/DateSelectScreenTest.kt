package app.holiday.calendar

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.util.toTimestamp
import com.altezo.android.R
import com.altezo.android.viewmodel.SharedViewModel
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The date screen of the timetable (mode 1): a day tapped in the month calendar is the date the select button hands on. */
@RunWith(RobolectricTestRunner::class)
class DateSelectScreenTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun theTappedDayIsTheSelectedDate() {
        val shared = SharedViewModel()
        val tenth = LocalDate.now().withDayOfMonth(10)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { DateSelectScreen(rememberNavController(), tenth.toTimestamp(), 1, shared) }
        idle()
        val host = ComposeHost.of(activity)!!
        assertTrue(host.texts().contains(context.getString(R.string.ua2005_screen_title_train_date_calender)))

        assertTrue(host.click("15"))
        idle()
        assertTrue(host.click(context.getString(R.string.select_day)))
        idle()
        assertEquals(false to tenth.withDayOfMonth(15).toTimestamp(), shared.dateSelected.value)
    }
}
