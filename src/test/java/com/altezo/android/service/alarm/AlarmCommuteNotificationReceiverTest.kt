/*
 * Sends AlarmCommuteNotificationReceiver a CommuteDTO as JSON and checks what it posts. The text
 * must be built from commute_push_alarm_content, and the content intent must open EKMainActivity
 * with the same commute back as JSON. Malformed JSON must post no notification.
 */
package com.altezo.android.service.alarm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.model.CommuteDTO
import com.google.gson.Gson
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The commuter pass alarm: its notification names the pass's date and end stations and opens the main screen with the pass. */
@RunWith(RobolectricTestRunner::class)
class AlarmCommuteNotificationReceiverTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each read asks the notification manager again after the broadcast has
     * been handled.
     */
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun commuteAlarmShowsThePassAndOpensTheMainScreenWithIt() {
        val date = LocalDateTime.of(2026, 12, 24, 9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // The expected text takes 東京 (item 0) and 渋谷 (item 6) from this comma-separated string,
        // not its last item e.
        val commute = CommuteDTO("東京,a,b,新宿,c,d,渋谷,e", "key1", true, date)
        context.sendBroadcast(Intent(context, AlarmCommuteNotificationReceiver::class.java).putExtra("commute", Gson().toJson(commute)))
        // sendBroadcast only queues the delivery; idling the main looper runs the receiver before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = notifications.single()
        // The month and day go in as strings without padding: 12 and 24, from the date built
        // above.
        assertEquals(context.getString(R.string.commute_push_alarm_content, "12", "24", "東京", "渋谷"), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val opened = shadowOf(shown.contentIntent).savedIntent
        assertEquals(EKMainActivity::class.java.name, opened.component!!.className)
        // Equality after the Gson round trip shows that every field of the commute, the flag and
        // time included, rides on the intent unchanged.
        assertEquals(commute, Gson().fromJson(opened.getStringExtra("commute"), CommuteDTO::class.java))
    }

    @Test
    fun unreadableCommuteShowsNothing() {
        context.sendBroadcast(Intent(context, AlarmCommuteNotificationReceiver::class.java).putExtra("commute", "{not json"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notifications.isEmpty())
    }
}
