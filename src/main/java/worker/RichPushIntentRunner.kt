/*
 * Starts a rich push dialog activity from a received message. execute copies each message field
 * into an intent extra under a fixed key, adds whether the screen is off, and starts the activity
 * from the given context. execute is open, so a subclass can change how the push is shown.
 */
package worker

import android.app.Service
import android.content.Context
import android.content.Intent
import biz.quataren.android.sdk.richpush.RichPushDialogActivity
import core.RichPushMessage
import core.RichPushUtils

/**
 * Shows a received rich push: opens RichPushDialogActivity with the message in the extras that
 * RichPushUtils.messageFromIntent reads, over the lock screen when the screen is off.
 */
open class RichPushIntentRunner(val context: Context, val message: RichPushMessage, val service: Service) {
    open fun execute() {
        // Each extra key must match the key that RichPushUtils.messageFromIntent reads. If a key
        // is renamed on one side only, the dialog loses that field.
        val intent = Intent(context, RichPushDialogActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("title", message.title)
            .putExtra("message", message.message)
            .putExtra("c", message.c)
            .putExtra("vibration", message.vibration)
            .putExtra("content_flg", message.content_flg)
            .putExtra("content_url", message.content_url)
            .putExtra("url", message.url)
            .putExtra("x", message.x)
            .putExtra("y", message.y)
            .putExtra("z", message.z)
            .putExtra("w", message.w)
            .putExtra("cs", message.cs)
            .putExtra("className", message.className)
            .putExtra("open_on_lock_screen", RichPushUtils.isScreenOff(context))
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity. Starting an
        // activity from a non-activity context without this flag throws.
        context.startActivity(intent)
    }
}
