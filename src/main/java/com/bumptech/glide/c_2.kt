package com.bumptech.glide

import android.os.Bundle
import app.data.UserSessionStore
import com.google.firebase.analytics.FirebaseAnalytics

// The project's analytics helpers under their shortened names (an R8-merged class, not Glide's):
// each event carries the screen, the id of the shown item and the user's login and membership state.
object c_2 {
    private fun params(screenName: String?, svId: String?, store: UserSessionStore?): Bundle = Bundle().apply {
        putString("screen_name", screenName)
        if (svId != null) putString("sv_id", svId)
        if (store != null) {
            putString("login_status", store.getLoginStatus())
            putInt("auth_type", store.getAuthType())
        }
    }

    /** Logs the event [eventName] for the screen and item. */
    @JvmStatic
    fun J(analytics: FirebaseAnalytics, eventName: String, screenName: String?, svId: String?, store: UserSessionStore?) {
        analytics.logEvent(eventName, params(screenName, svId, store))
    }

    /** Logs a view of the screen (and the item, when given). */
    @JvmStatic
    fun K(analytics: FirebaseAnalytics, screenName: String?, svId: String?, store: UserSessionStore?) {
        analytics.logEvent("screen_view", params(screenName, svId, store))
    }
}
