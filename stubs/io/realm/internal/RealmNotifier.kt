// Stand-in for Realm Java's io.realm.internal.RealmNotifier (see io/realm/Realm.kt): posts a callback
// to the looper of the thread that opened the instance.
package io.realm.internal

import android.os.Handler
import android.os.Looper

class RealmNotifier {
    private val looper: Looper? = Looper.myLooper()

    /** False when the opening thread has no looper, so nothing can be posted back to it. */
    fun post(runnable: Runnable): Boolean = looper != null && Handler(looper).post(runnable)
}
