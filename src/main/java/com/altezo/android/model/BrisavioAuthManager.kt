/*
 * Declares a callback interface that reports success with a URL string or failure, alongside a
 * manager exposing a listener setter and an auth call.
 */
package com.altezo.android.model

import android.content.Context
import java.util.EventListener

internal class BrisavioAuthManager(context: Context) {

    interface OnBrisavioAuthListener : EventListener {
        public fun onBrisavioAuthSuccess(url: String)
        public fun onBrisavioAuthFailure()
    }

    fun setOnBrisavioAuthListener(l: OnBrisavioAuthListener) {
    }

    fun brisavioAuth() {

    }
}
