package app.wiring

import androidx.lifecycle.Z_2

import com.altezo.android.EKMainActivity

class LifecycleLaunchCollector(private val activity: EKMainActivity) {

    /**
     * Each run builds a new AuthStateCollector, so no collector state carries over between runs.
     */
    suspend fun run() = Z_2.m(activity.lifecycle) {
        AuthStateCollector(activity).run()
    }
}
