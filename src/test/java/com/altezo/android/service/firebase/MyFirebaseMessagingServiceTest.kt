/*
 * Starts MyFirebaseMessagingService with intents shaped like push deliveries. A message must post
 * one notification whose content intent opens EKMainActivity with the NOTIFICATION flag and the
 * page and info_id extras. A payload with a token extra must post nothing, and an ACTION_NEW_TOKEN
 * intent must set fcm_push_new_token to 1 in the general_settings_ver4 preferences.
 */
package com.altezo.android.service.firebase

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.altezo.android.EKMainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages: shown with their payload for the main screen; a token-only payload shows nothing; a new token is recorded. */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * Each call builds a new service, creates it and runs a single start command with the given
     * intent.
     */
    private fun deliver(intent: Intent) = Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)

    @Test
    fun pushMessageIsShownAndOpensTheMainScreenWithItsPayload() {
        deliver(Intent().putExtra("title", "運行情報").putExtra("message", "遅延しています").putExtra("page", "traffic").putExtra("info_id", "42"))
        val shown = notifications.single()
        assertEquals("運行情報", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("遅延しています", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val opened = shadowOf(shown.contentIntent).savedIntent
        assertEquals(EKMainActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("NOTIFICATION", false))
        assertEquals("traffic" to "42", opened.getStringExtra("page") to opened.getStringExtra("info_id"))
    }

    @Test
    fun tokenPayloadShowsNothingAndANewTokenIsRecorded() {
        // The token extra alone is enough to suppress the notification, even though a title is
        // present.
        deliver(Intent().putExtra("token", "abc").putExtra("title", "x"))
        assertTrue(notifications.isEmpty())
        // An intent with ACTION_NEW_TOKEN is handled as a token refresh rather than a message.
        // What gets recorded is the int 1, not the token string.
        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "t1"))
        assertEquals(1, context.getSharedPreferences("general_settings_ver4", 0).getInt("fcm_push_new_token", 0))
    }
}
