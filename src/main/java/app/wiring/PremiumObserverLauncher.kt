/*
 * Starts PremiumStateObserver each time the activity reaches STARTED and cancels it on stop, so
 * premium changes are observed only while started.
 */
package app.wiring

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.altezo.android.EKMainActivity

class PremiumObserverLauncher(private val activity: EKMainActivity) {

    suspend fun run() = activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        PremiumStateObserver(activity).run()
    }
}
