package app.analytics

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.google.firebase.analytics.FirebaseAnalytics

/** The analytics instance that the activity provides to its screens. */
val LocalAnalyticsHelper: ProvidableCompositionLocal<FirebaseAnalytics> =
    staticCompositionLocalOf { error("LocalAnalyticsHelper is not provided") }
