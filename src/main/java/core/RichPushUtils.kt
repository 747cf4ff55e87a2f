package core

import android.content.Context
import android.content.Intent
import android.os.PowerManager

/** What the rich push's dialog and services ask about the device and the intent that started them. */
object RichPushUtils {
    /** Whether the screen is off (the device is not interactive). */
    @JvmStatic
    fun isScreenOff(context: Context): Boolean {
        val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return !power.isInteractive
    }

    /** The rich push that the intent's extras carry, or null when they carry none (neither a title nor a text). */
    @JvmStatic
    fun messageFromIntent(intent: Intent): RichPushMessage? {
        val extras = intent.extras ?: return null
        if (extras.getString("title") == null && extras.getString("message") == null) return null
        return RichPushMessage(
            extras.getString("title"), extras.getString("message"), extras.getInt("c"),
            extras.getBoolean("vibration"), extras.getString("content_flg"), extras.getString("content_url"),
            extras.getString("url"), extras.getString("x"), extras.getString("y"), extras.getString("z"),
            extras.getString("w"), extras.getString("cs"), extras.getString("className"),
        )
    }
}
