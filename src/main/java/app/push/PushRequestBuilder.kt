/*
 * Assembles the push-open history request from the stored login flag, the device model, the
 * current time, the FCM token and the push extras. Missing push_id or title extras become empty
 * strings, and the other fields are fixed codes.
 */
package app.push

import android.content.Context
import android.os.Build
import android.os.Bundle
import app.data.PreferenceStore
import app.history.LkeyProvider
import app.history.NtpTimeCache
import com.altezo.android.model.fcm.FcmApiPushHistory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PushRequestBuilder {
    /** Builds the push-open history request from the push extras. */
    fun buildRequest(context: Context, fcmToken: String, extras: Bundle): FcmApiPushHistory.Request {
        val sharedPreferences = context.getSharedPreferences("com.altezo.android.prefs", Context.MODE_PRIVATE)
        val sharedPref = PreferenceStore(sharedPreferences)
        val rtcClock = NtpTimeCache(context)
        // A missing is_login preference counts as logged out, so login is then sent as "0".
        val isLogin = (if (sharedPref.getBoolean("is_login", false)) "1" else "0") == "1"
        val pushId = extras.getString("push_id") ?: ""
        // Formats the time in the device's default time zone as a zero-padded 19-character
        // timestamp.
        val currentTime = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN).format(Date())
        return FcmApiPushHistory.Request(
            push_id = pushId,
            device_id = fcmToken,
            push_date = currentTime,
            push_result = "1",
            title = extras.getString("title") ?: "",
            login = if (isLogin) "1" else "0",
            member = "0",
            platform = "01",
            service = "01",
            model = Build.MODEL,
            version = "5.0.13",
            lkey = LkeyProvider.computeLKey("") ?: "",
        )
    }
}
