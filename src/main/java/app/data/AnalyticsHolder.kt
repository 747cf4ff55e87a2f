/*
 * Holds one FirebaseAnalytics instance so it can be passed around as a single value.
 */
package app.data

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsHolder(val firebaseAnalytics: FirebaseAnalytics)
