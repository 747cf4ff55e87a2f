/*
 * Pairs a nullable, settable ad view with pause, resume and destroy calls.
 */
package com.altezo.android.helper

import android.view.View

interface AdViewHelper {
    var adView: View?
    fun pause()
    fun resume()
    fun destroy()
}
