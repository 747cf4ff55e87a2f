/*
 * Follows the app's start and stop callbacks and publishes foreground changes: every onStop posts
 * false, and onStart posts true only when it follows a stop, never on the first start.
 */
package app.wiring

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

object AppLifecycleObserver : DefaultLifecycleObserver {
    @JvmField
    var inBackground = false

    @JvmField
    val foregroundState = MutableLiveData<Boolean>()

    @JvmField
    var firstLaunch = true

    override fun onStart(owner: LifecycleOwner) {
        if (firstLaunch) {
            firstLaunch = false
            "AppLifecycle - App launched for the first time"
        } else {
            if (inBackground) {
                "AppLifecycle - App resumed from background"
                // LiveData.setValue must run on the main thread.
                foregroundState.value = true
            }
        }
        inBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        inBackground = true
        foregroundState.value = false
        "AppLifecycle - App moved to background"
    }
}
