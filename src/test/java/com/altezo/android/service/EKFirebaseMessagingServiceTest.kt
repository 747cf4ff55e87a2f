/*
 * Starts EKFirebaseMessagingService with an Intent that carries from, title and body extras, then
 * reads the notification posted under id 0. The first test checks its title and text, and a
 * content intent for EKMainActivity with the NOTIFICATION flag and the title. The second test
 * starts the service twice and checks that notification 0 then opens with the later title.
 */
package com.altezo.android.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.altezo.android.EKMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older push service: a message with a title and body is shown and opens the main screen with its payload. */
@RunWith(RobolectricTestRunner::class)
class EKFirebaseMessagingServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun pushMessageIsShownWithItsPayloadForTheMainScreen() {
        // Robolectric hands this Intent to the service's start command, so its extras reach the
        // service as the message payload.
        Robolectric.buildService(EKFirebaseMessagingService::class.java, Intent().putExtra("from", "sender").putExtra("title", "お知らせ").putExtra("body", "ダイヤ改正"))
            .create().startCommand(0, 1)
        val shown = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(0)
        assertEquals("お知らせ", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("ダイヤ改正", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val opened = shadowOf(shown.contentIntent).savedIntent
        assertEquals(EKMainActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("NOTIFICATION", false))
        assertEquals("お知らせ", opened.getStringExtra("title"))
    }

    @Test
    fun aSecondPushOpensWithItsOwnPayload() {
        // Both pushes post under id 0, so the second one replaces the first. Its content intent
        // must therefore carry 運休 rather than the first payload's title, which shows the pending
        // intent is not reused with stale extras.
        for (title in listOf("お知らせ", "運休")) {
            Robolectric.buildService(EKFirebaseMessagingService::class.java, Intent().putExtra("from", "sender").putExtra("title", title).putExtra("body", "本文"))
                .create().startCommand(0, 1)
        }
        val shown = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(0)
        assertEquals("運休", shadowOf(shown.contentIntent).savedIntent.getStringExtra("title"))
    }
}
