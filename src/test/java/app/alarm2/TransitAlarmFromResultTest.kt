package app.alarm2

import android.app.AlarmManager
import android.os.Looper
import androidx.activity.compose.ComposeHost
import app.history.AlarmStore
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** The transfer alarm, reached from a searched route's result as the program routes to it. */
@RunWith(RobolectricTestRunner::class)
class TransitAlarmFromResultTest : StandInServerTest() {

    /**
     * The result's alarm button, then the menu's transfer alarm (a choice of RouteScreenLambda's route menu) open the
     * alarm screen with the route's stations; setting stores the route's alarms and schedules those still ahead.
     */
    @Test
    fun theResultsTransferAlarmStoresAndSchedulesTheRoutesAlarms() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("時刻表") }
        for ((field, typed, station) in listOf(Triple("出発", "しな", "品川"), Triple("到着", "しぶ", "渋谷"))) {
            assertTrue(host().click(field))
            waitFor { host().type(typed) }
            waitFor { host().texts().contains(station) }
            assertTrue(host().click(station))
            waitFor { host().texts().let { station in it && typed !in it } }
        }
        assertTrue(host().click(activity.getString(R.string.search)))
        val firstRoute = activity.getString(R.string.route_tab, "1")
        waitFor { host().texts().contains(firstRoute) }
        assertTrue(host().click(firstRoute))
        // the header's alarm button (its short label on a narrow screen)
        val alarmButton = activity.getString(R.string.alarm)
        waitFor { host().texts().contains(alarmButton) }
        assertTrue(host().click(alarmButton))
        val transferAlarm = activity.getString(R.string.ua4400_screen_title_mypage_alarm_transfer)
        waitFor { host().texts().contains(transferAlarm) }
        assertTrue(host().click(transferAlarm))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the alarm screen opens 500 ms after the choice
        val set = activity.getString(R.string.support_alarm_set)
        waitFor { host().texts().contains(set) }
        assertTrue(host().click(set))
        val store = AlarmStore(context)
        waitFor { store.hasActiveAlarm() }
        assertEquals(listOf("品川", "渋谷"), store.getActiveAlarms()!!.map { it.stationName })
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.toString(), alarms.isNotEmpty())
    }
}
