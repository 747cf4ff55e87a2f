package com.altezo.android.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import app.bookmark.AlarmBookmarkManager
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.model.Alarm
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The route alarm service: an ongoing notice while it waits, then the next alarm at its time; the main screen opens from both. */
@RunWith(RobolectricTestRunner::class)
class EKAlarmServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun nextAlarmIsShownAtItsTime() {
        // Alarm times are whole minutes (the seconds of a departure are dropped): this one rings at the start of the next minute.
        val departure = (System.currentTimeMillis() / 60_000 + 2) * 60_000
        AlarmBookmarkManager.getInstance(context).apply {
            alarmList = arrayListOf(Alarm().apply { type = Alarm.TYPE_DEPARTURE; departureTime = departure; alarmBeforeTime = 1; stationName = "東京"; nextLineName = "山手線" })
            save()
        }
        val service = Robolectric.buildService(EKAlarmService::class.java).create().startCommand(0, 1).get()
        assertEquals(context.getString(R.string.label_alarm), shadowOf(service).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val end = System.currentTimeMillis() + 75_000
        while (manager.getNotification(102) == null && System.currentTimeMillis() < end) Thread.sleep(50)
        val shown = manager.getNotification(102)
        assertEquals("東京を出発", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(SimpleDateFormat("HH:mm").format(Date(departure)) + "発 山手線", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(EKMainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }
}
