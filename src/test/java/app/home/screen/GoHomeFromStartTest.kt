package app.home.screen

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.EkLastTrainShortCut
import com.altezo.android.MyApplication
import com.altezo.android.R
import com.altezo.android.model.MyPlaceDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * From the start, the device by 池袋 and 品川 registered as 自宅: the transit top's alarm icon opens the go-home menu
 * (AlarmOptionContent page 2), whose choice, like the last-train shortcut, runs LocationPermissionCheck and the location's
 * answer (TransitScreenLambda 2, TorvofenTimetableScreenLambda 3).
 */
@RunWith(RobolectricTestRunner::class)
class GoHomeFromStartTest : StandInServerTest() {
    private lateinit var activity: EKMainActivity

    private fun start(home: Boolean = true, allowed: Boolean = true, intent: android.content.Intent? = null): () -> ComposeHost {
        val app = shadowOf(context as MyApplication)
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (allowed) app.grantPermissions(*permissions) else app.denyPermissions(*permissions)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.7257; longitude = 139.7136; time = 1L } // by 池袋
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)
        if (home) session.setMyPlace(MyPlaceDTO().apply { this.home = StationDTO(code = "22769", name = "品川") })
        session.setShowWelcome()
        session.stopShowcaseTransitSearch() // the icon's showcase seen
        activity = Robolectric.buildActivity(EKMainActivity::class.java, intent).setup().get()
        return { ComposeHost.of(activity)!! }
    }

    /** The screen, its fade-in drawn to its end, saved as target/[name]. */
    private fun shot(host: () -> ComposeHost, name: String) {
        repeat(20) { Thread.sleep(30); host().texts() }
        host().savePng(java.io.File("target/$name"))
    }

    /** The alarm icon's menu, and [choice] tapped in it. */
    private fun choose(host: () -> ComposeHost, choice: Int) {
        waitFor { host().click(context.getString(R.string.ua1100_screen_title_transit_top_backhome)) }
        waitFor { host().texts().contains(context.getString(choice)) }
        shot(host, "go-home-menu.png")
        assertTrue(host().click(context.getString(choice)))
        waitFor { context.getString(choice) !in host().texts() }
    }

    /** The last-train alarm screen's routes from the current location (最寄駅 池袋) to 品川. */
    private fun assertAlarmScreen(host: () -> ComposeHost, png: String) {
        val nearest = context.getString(R.string.label_nearest_station)
        waitFor { host().texts().let { nearest in it && "池袋" in it } }
        shot(host, png)
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf(nearest, "池袋", "自宅", context.getString(R.string.route_tab, "1"))))
    }

    @Test
    fun goHomeNowShowsTheRoutesFromHereToHome() {
        val host = start()
        choose(host, R.string.go_home_btn)
        val tab = context.getString(R.string.route_tab, "1")
        waitFor { host().texts().contains(tab) }
        shot(host, "go-home-summary.png")
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf(tab, context.getString(R.string.designated_location) + " → 品川")))
    }

    @Test
    fun theLastTrainChoiceOpensTheLastTrainAlarm() {
        val host = start()
        choose(host, R.string.last_train_btn)
        assertAlarmScreen(host, "go-home-last-train.png")
        // 池袋 lies 461 m from here (the map search's figure): at the alarm's 60 m a minute, 7 minutes' walk
        assertTrue(host().texts().toString(), host().texts().contains(context.getString(R.string.text_time_walk, 461 / 60)))
    }

    /**
     * The alarm set there (its minutes before the departure all chosen at first) schedules each minutes' notification:
     * its title the search's label and the minutes left, its body's last line the route's ride time, which ends with
     * its own 分. The label is 終電, or 最速 once the last trains have gone and the screen shows the first trains. The app
     * goes back to the transit top, which shows the alarm's message.
     */
    @Test
    fun theLastTrainAlarmSetIsScheduledWithItsNotification() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val host = start()
        choose(host, R.string.last_train_btn)
        assertAlarmScreen(host, "go-home-last-train-alarm.png")
        // before 3:00 the screen may first show the day before's last trains, all gone; its timer then moves on to the
        // first trains: wait for a departure ahead
        val ahead = {
            val texts = host().texts()
            val day = texts.firstNotNullOfOrNull { Regex("(\\d+)年(\\d+)月(\\d+)日").find(it) }?.groupValues
            val time = texts.firstOrNull { it.matches(Regex("\\d\\d:\\d\\d")) }?.split(":")
            day != null && time != null && java.util.Calendar.getInstance().apply {
                set(day[1].toInt(), day[2].toInt() - 1, day[3].toInt(), time[0].toInt(), time[1].toInt(), 0)
            }.timeInMillis > System.currentTimeMillis() + 10 * 60_000
        }
        waitFor { ahead() }
        assertTrue(host().click(context.getString(R.string.support_alarm_set)))
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        waitFor { alarms.scheduledAlarms.isNotEmpty() }
        assertTrue(alarms.scheduledAlarms.isNotEmpty())
        // a second on, it goes back to the transit top, which shows the alarm's message (LambdaDispatcher 24)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val set = context.getString(R.string.msg_I_set_a_transfer_alarm)
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith(set) == true }
        shot(host, "go-home-last-train-alarm-set.png")
        assertTrue("${ShadowToast.getTextOfLatestToast()}", ShadowToast.getTextOfLatestToast()?.startsWith(set) == true)
        assertTrue(host().texts().toString(), host().texts().contains(context.getString(R.string.ua1100_screen_title_transit_top_backhome)))
        // coming back to the transit top tells it no more
        ShadowToast.reset()
        assertTrue(host().click("時刻表"))
        waitFor { !host().texts().contains(context.getString(R.string.ua1100_screen_title_transit_top_backhome)) }
        assertTrue(host().click("乗換"))
        waitFor { host().texts().contains(context.getString(R.string.ua1100_screen_title_transit_top_backhome)) }
        repeat(20) { Thread.sleep(30); host().texts() }
        assertEquals(0, ShadowToast.shownToastCount())
        // each alarm's time come, the device sends it, and its receiver shows the notification
        val manager = context.getSystemService(NotificationManager::class.java)!!
        val notifications = shadowOf(manager)
        for (alarm in alarms.scheduledAlarms) {
            val departure = shadowOf(alarm.operation).savedIntent.getLongExtra("alarmDepartureTime", 0)
            val minutes = Math.round((departure - alarm.triggerAtTime) / 60_000.0) // the two read the clock's milliseconds apart
            manager.cancelAll()
            alarm.operation!!.send()
            waitFor { notifications.allNotifications.isNotEmpty() }
            val extras = notifications.allNotifications.single().extras
            val title = extras.getCharSequence(Notification.EXTRA_TITLE).toString()
            val labels = listOf(R.string.bookmark_disp_last, R.string.bookmark_disp_fast).map { context.getString(it) }
            assertTrue(title, labels.any { title == it + "まで${minutes}分です" })
            val body = extras.getCharSequence(Notification.EXTRA_TEXT).toString()
            assertTrue(body, body.lines().last().matches(Regex("乗車時間 (\\d+時間)?\\d+分")))
        }
    }

    @Test
    fun theLastTrainShortcutOpensTheLastTrainAlarm() {
        val shortcut = Robolectric.buildActivity(EkLastTrainShortCut::class.java).setup().get()
        assertAlarmScreen(start(intent = shadowOf(shortcut).nextStartedActivity), "last-train-shortcut.png")
    }

    @Test
    fun withoutAHomeThePromptOpensItsRegistration() {
        val host = start(home = false)
        choose(host, R.string.go_home_btn)
        waitFor { host().texts().contains(context.getString(R.string.title_home_place_not_set)) }
        shot(host, "go-home-no-home.png")
        assertTrue(host().click(context.getString(R.string.register)))
        // the my data tab opens the registration 300 ms after it shows: the looper's clock moves on
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); host().texts().contains("現在地周辺") }
        assertTrue(host().texts().toString(), host().texts().contains("現在地周辺"))
    }

    @Test
    fun backClosesTheMissingHomePromptAndLeavesTheTransitTop() {
        val host = start(home = false)
        val title = context.getString(R.string.title_home_place_not_set)
        // the transit top alone, the splash faded out (its texts come first while it shows)
        waitFor { host().texts().firstOrNull() == context.getString(R.string.ua1100_screen_title_transit_top_backhome) }
        val top = host().texts()
        choose(host, R.string.go_home_btn)
        waitFor { host().texts().contains(title) }
        activity.onBackPressed()
        waitFor { title !in host().texts() }
        shot(host, "go-home-no-home-back.png")
        assertEquals(top, host().texts())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aRefusedLocationIsTold() {
        val host = start(allowed = false)
        choose(host, R.string.go_home_btn)
        val refused = context.getString(R.string.traffic_not_allowed_location)
        waitFor { host().texts().contains(refused) }
        shot(host, "go-home-refused.png")
        assertTrue(host().texts().toString(), host().texts().contains(refused))
    }
}
