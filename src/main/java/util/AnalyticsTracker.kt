package util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Hands an app event, with its parameters, on to analytics.
 */
object AnalyticsTracker {
    fun track(context: Context, event: String, params: Bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(event, params)
    }
}
