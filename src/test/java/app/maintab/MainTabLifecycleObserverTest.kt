/*
 * Drives a MainTabLifecycleObserver through a hand-made LifecycleRegistry and the shadow
 * NotificationManager. It checks that the push state is rewritten from the system's notification
 * setting when the owner reaches RESUMED, and not when it reaches STARTED.
 */
package app.maintab

import android.app.NotificationManager
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The push setting's switch: each time the screen resumes it shows whether the system lets the app notify.
@RunWith(RobolectricTestRunner::class)
class MainTabLifecycleObserverTest {
    @Test
    fun pushSwitchFollowsTheSystemSettingOnEachResume() {
        val context: Context = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val isEnablePushDevice = mutableStateOf(true)
        // No activity is involved; the registry's state is set directly, and each jump dispatches
        // every event in between in order.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        owner.lifecycle.addObserver(MainTabLifecycleObserver(context, isEnablePushDevice))

        notifications.setNotificationsEnabled(false)
        // Reaching STARTED leaves the value true although notifications are off, so the setting is
        // not read on create or start.
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        assertTrue(isEnablePushDevice.value)
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        assertFalse(isEnablePushDevice.value)

        notifications.setNotificationsEnabled(true)
        // Stepping back to STARTED dispatches ON_PAUSE, so the next RESUMED is a fresh resume that
        // reads the now-enabled setting.
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        assertTrue(isEnablePushDevice.value)
    }
}
