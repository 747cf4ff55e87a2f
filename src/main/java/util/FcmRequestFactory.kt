package util

import android.content.Context
import android.os.Build
import android.os.Bundle
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.LkeyProvider
import app.history.NtpTimeCache
import app.push.PushRequestBuilder
import com.altezo.android.model.fcm.FcmApiPushHistory
import com.altezo.android.model.fcm.FcmApiPushUser
import android.content.res.Resources
import android.net.ConnectivityManager
import android.util.TypedValue
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Shared helpers of the route cells, the loaders and the custom views: dates, dip sizes, connectivity. */
object FcmRequestFactory {

    private val WEEKDAYS = arrayOf("日", "月", "火", "水", "木", "金", "土")

    /** Formats a calendar; with insertWeek every "%" in the result becomes the Japanese weekday, e.g. "2024年3月5日(火)". */
    @JvmStatic
    fun format(cal: Calendar, pattern: String, insertWeek: Boolean): String {
        val text = SimpleDateFormat(pattern, Locale.JAPAN).format(cal.time)
        return if (insertWeek) text.replace("%", WEEKDAYS[cal[Calendar.DAY_OF_WEEK] - 1]) else text
    }

    @JvmStatic
    fun formatDate(cal: Calendar, pattern: String, insertWeek: Boolean): String = format(cal, pattern, insertWeek)

    /** The same formatting for Java callers that hold a formatter. */
    @JvmField
    val timeFormatter = TimeFormatter()

    class TimeFormatter {
        fun format(cal: Calendar, pattern: String, insertWeek: Boolean): String = FcmRequestFactory.format(cal, pattern, insertWeek)
    }

    @JvmStatic
    fun dipToPixels(dip: Float, resources: Resources): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.displayMetrics)

    /** The lkey of the account and purchase APIs: "yyyyMMdd-" and the hex MAC (of the given algorithm, keyed by that date) of the value. */
    @JvmStatic
    fun createAuthParams(value: String, algorithm: String): String {
        val date = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).format(Date())
        val mac = Mac.getInstance(algorithm)
        mac.init(SecretKeySpec(date.toByteArray(), algorithm))
        return date + "-" + mac.doFinal(value.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    @JvmField
    val connectionChecker = ConnectionChecker()

    class ConnectionChecker {
        /** True when the active network is connected. */
        fun isConnected(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return cm.activeNetworkInfo?.isConnected ?: false
        }
    }

    /** The push history request of a received push (the same request as a push-open history). */
    @JvmStatic
    fun buildPushHistory(context: Context, deviceToken: String, data: Bundle): FcmApiPushHistory =
        FcmApiPushHistory(request = PushRequestBuilder.buildRequest(context, deviceToken, data))

    /** The push user request for this device's token, with the member state as the splash sends it. */
    @JvmStatic
    fun buildPushUser(context: Context, deviceToken: String): FcmApiPushUser {
        val session = UserSessionStore(
            PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", Context.MODE_PRIVATE)), NtpTimeCache(context)
        )
        val now = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN).format(Date())
        return FcmApiPushUser(
            request = FcmApiPushUser.Request(
                device_id = deviceToken,
                eid = session.getAltezoId(),
                last_startup_date = now,
                login = session.getLoginStatus(),
                member = if (session.getAuthType() == 2) "1" else "0",
                model = Build.MODEL,
                version = "5.0.13",
                lkey = LkeyProvider.computeLKey("") ?: "",
            )
        )
    }
}
