/*
 * On each call it builds a user-session store from the app's private shared preferences and an NTP
 * time cache. It then hands that store to c_2.J together with the tracker's Firebase Analytics
 * instance, a fixed event name, screenName and svId.
 */
package app.ui.dialog

import U.*

import android.content.Context
import app.data.AnalyticsHolder
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import com.bumptech.glide.c_2

class ImpressionLogCoroutine(
    private val tracker: AnalyticsHolder,
    private val screenName: String,
    private val svId: String,
    private val context: Context
) {
    suspend operator fun invoke() {
        // The preferences wrapper, time cache and store are all created fresh on each call, so
        // nothing is kept between invocations.
        val prefs = PreferenceStore(
            context.getSharedPreferences("com.altezo.android.prefs", Context.MODE_PRIVATE)
        )
        val ntpCache = NtpTimeCache(context)
        val activeUserAdditionalInfoStore = UserSessionStore(
            store = prefs,
            trustedTimeProvider = ntpCache
        )

        c_2.J(
            tracker.firebaseAnalytics,
            "Impression_comp",
            screenName,
            svId,
            activeUserAdditionalInfoStore
        )
    }
}
