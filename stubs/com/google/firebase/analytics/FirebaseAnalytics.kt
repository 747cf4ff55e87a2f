// Stand-in for Firebase Analytics (no registry serves Firebase): an analytics service is not rebuilt, so
// logEvent writes each event and its parameters to the device log under the tag "FirebaseAnalytics".
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.Firebase

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        val text = params?.keySet()?.sorted()?.joinToString(", ") { "$it=${params.get(it)}" } ?: ""
        Log.d("FirebaseAnalytics", "$name {$text}")
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance

        internal fun default(): FirebaseAnalytics = instance
    }
}

/** Firebase.analytics, the default instance (Java: AnalyticsKt.getAnalytics(Firebase.INSTANCE)). */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.default()
