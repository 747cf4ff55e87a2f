package app.alarm2

import android.app.AlarmManager
import android.os.Looper
import androidx.activity.compose.ComposeHost
import app.history.AlarmStore
import com.altezo.android.R
import com.altezo.android.model.AlarmDTO
import com.altezo.android.viewmodel.StandInServerTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/**
 * From the start: My Data's transfer alarm row opens the alarms set; the screen's timer (AlarmTimerStarter) switches off
 * the next alarm once its time passes while the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class TransferAlarmsFromMyPageTest : StandInServerTest() {
    @Test
    fun theNextAlarmWhoseTimePassesIsSwitchedOffByTheScreensTimer() {
        val host = startAndTap("マイデータ")
        val row = context.getString(R.string.label_mypage_option_transfer_alarm)
        waitFor { host().texts().contains(row) }
        val now = System.currentTimeMillis() // the alarms set, 大崎's passing 20 s from now
        AlarmStore(context).save(listOf(
            AlarmDTO(type = 1, order = 0, stationName = "品川", departureTime = now + 30_000, arrivalTime = now + 300_000),
            AlarmDTO(type = 1, order = 1, stationName = "大崎", departureTime = now + 80_000, arrivalTime = now + 600_000),
            AlarmDTO(type = 3, order = 2, stationName = "渋谷", departureTime = now + 80_000, arrivalTime = now + 3_600_000),
        ))
        assertTrue(host().click(row))
        val on = context.getString(R.string.label_number_minutes_ago, "1")
        val off = context.getString(R.string.not_set)
        waitFor { host().texts().let { "渋谷" in it && it.count { t -> t == on } == 3 } }
        assertTrue(host().texts().toString(), off !in host().texts())

        Thread.sleep((now + 20_500 - System.currentTimeMillis()).coerceAtLeast(0)) // 大崎's alarm time passes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitFor { host().texts().contains(off) }
        val texts = host().texts()
        assertTrue(texts.toString(), texts.indexOf(off) == texts.indexOf("大崎") + 2 && texts.count { it == on } == 2)
    }

    /**
     * On the alarms set, 品川 changed to 10分前 and 大崎 switched off in their rows' dialogs, the dialog's アラームを設定 saves
     * them (the view model's override: all cancelled, then stored and scheduled anew): 品川 rings 10 minutes before its
     * departure, 大崎 neither rings nor counts, 渋谷 keeps its own.
     */
    @Test
    fun anEditOfTheAlarmsSetIsStoredAndScheduled() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val now = System.currentTimeMillis()
        val host = openAlarms(
            AlarmDTO(type = 1, order = 0, stationName = "品川", departureTime = now + 1_800_000, arrivalTime = now + 2_400_000),
            AlarmDTO(type = 2, order = 1, stationName = "大崎", departureTime = now + 2_700_000, arrivalTime = now + 2_400_000),
            AlarmDTO(type = 3, order = 2, stationName = "渋谷", departureTime = now + 2_700_000, arrivalTime = now + 3_600_000),
        )
        val ten = context.getString(R.string.label_number_minutes_ago, "10")
        val off = context.getString(R.string.support_alarm_cancel) // the dialog's, and the page's while nothing is edited
        waitFor { host().texts().let { "渋谷" in it && off in it } }
        assertTrue(host().click("品川"))
        waitFor { ten in host().texts() }
        assertTrue(host().click(ten))
        waitFor { host().texts().count { it == "品川" } == 1 }
        assertTrue(host().texts().toString(), ten in host().texts())
        assertTrue(host().click("大崎"))
        waitFor { host().texts().count { it == "大崎" } == 2 }
        assertTrue(host().click(off))
        waitFor { host().texts().contains(context.getString(R.string.not_set)) }
        assertTrue(host().click("品川"))
        waitFor { host().texts().count { it == "品川" } == 2 }
        repeat(20) { Thread.sleep(30); host().texts() }
        host().savePng(java.io.File("target/transfer-alarm-edit-of-set.png"))
        assertTrue(host().click(context.getString(R.string.support_alarm_set)))
        val store = AlarmStore(context)
        val scheduled = { shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms }
        waitFor { store.load().firstOrNull()?.alarmBeforeTime == 10 && scheduled().isNotEmpty() }
        val stored = store.getActiveAlarms()!!
        assertEquals(listOf(Triple("品川", 10, true), Triple("大崎", 0, false), Triple("渋谷", 1, true)),
            stored.map { Triple(it.stationName, it.alarmBeforeTime, it.isEnabled) })
        assertEquals(listOf(now + 1_800_000 - 600_000, now + 3_600_000 - 60_000), scheduled().map { it.triggerAtTime })
    }

    /**
     * A lead time already past (10分前 of a departure 7 minutes on), picked in the row's dialog, is refused; the row keeps
     * its own. Picked again after OK, it is refused again with its message.
     */
    @Test
    fun aLeadTimeAlreadyPastIsRefused() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val now = System.currentTimeMillis()
        val host = openAlarms(
            AlarmDTO(type = 1, order = 0, stationName = "品川", departureTime = now + 420_000, arrivalTime = now + 900_000),
            AlarmDTO(type = 3, order = 1, stationName = "渋谷", departureTime = now + 420_000, arrivalTime = now + 900_000),
        )
        val ten = context.getString(R.string.label_number_minutes_ago, "10")
        val departure = context.getString(R.string.ua1701_screen_title_transit_alarm_transfer_departure) // 品川's row
        waitFor { host().texts().contains(departure) }
        assertTrue(host().click(departure))
        waitFor { host().texts().contains(ten) }
        assertTrue(host().click(ten))
        val refused = "10" + context.getString(R.string.msg_prevent_set_alarm_time)
        waitFor { host().texts().contains(refused) }
        assertTrue(host().click(context.getString(android.R.string.ok)))
        waitFor { refused !in host().texts() }
        assertTrue(host().click(departure))
        waitFor { host().texts().contains(ten) }
        assertTrue(host().click(ten))
        waitFor { host().texts().contains(refused) }
        assertTrue(host().texts().toString(), refused in host().texts())
        repeat(20) { Thread.sleep(30); host().texts() }
        host().savePng(java.io.File("target/transfer-alarm-past-lead-time.png"))
        val texts = host().texts()
        assertTrue(texts.toString(), ten !in texts && texts[texts.indexOf(departure) + 3] == context.getString(R.string.label_number_minutes_ago, "1"))
    }

    /** Opens My Data's transfer alarm row on [alarms], stored once the my page shows. */
    private fun openAlarms(vararg alarms: AlarmDTO): () -> ComposeHost {
        val host = startAndTap("マイデータ")
        val row = context.getString(R.string.label_mypage_option_transfer_alarm)
        waitFor { host().texts().contains(row) }
        AlarmStore(context).save(alarms.toList())
        assertTrue(host().click(row))
        return host
    }
}
