// Stand-in for Firebase Crashlytics' CrashlyticsCore (an AAR no registry here serves): a non-fatal exception handed
// to it is written to the log with its custom keys; nothing is sent anywhere.
package com.google.firebase.crashlytics.internal.common

import android.util.Log

class CrashlyticsCore {
    companion object {
        /** Records a non-fatal exception with the given custom keys. */
        @JvmStatic
        fun i(core: CrashlyticsCore, throwable: Throwable, keys: Map<String, String>) {
            Log.w("Crashlytics", "non-fatal $keys", throwable)
        }
    }
}
