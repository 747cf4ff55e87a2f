// Stand-in for Realm Java's Android capabilities of a thread (the app's code names it
// app.threading.LooperCapabilities): the looper of the thread that created it, and whether that thread
// is an IntentService's worker, where results can't be posted back.
package app.threading

import android.os.Looper

class LooperCapabilities {
    val looper: Looper? = Looper.myLooper()
    val isIntentServiceThread: Boolean = Thread.currentThread().name?.startsWith("IntentService[") == true
}
