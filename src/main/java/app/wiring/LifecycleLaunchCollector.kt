/*
 * Runs AuthStateCollector each time the activity reaches STARTED and cancels it when the activity
 * stops, so collection pauses while hidden.
 */
package app.wiring

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.altezo.android.EKMainActivity

class LifecycleLaunchCollector(private val activity: EKMainActivity) {

    suspend fun run() = activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        AuthStateCollector(activity).start()
    }
}
