package app.wiring

import androidx.lifecycle.Z_2

import com.altezo.android.EKMainActivity

class PremiumObserverLauncher(private val activity: EKMainActivity) {

    /**
     * Each run creates a fresh PremiumStateObserver tied to the activity lifecycle.
     */
    suspend fun run() = Z_2.m(activity.lifecycle) {
        PremiumStateObserver(activity).run()
    }
}
