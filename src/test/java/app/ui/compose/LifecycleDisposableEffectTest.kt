/*
 * Calls the effect's body directly with a hand-made DisposableEffectScope instead of composing it,
 * then drives the activity's lifecycle through the Robolectric controller. The counter next
 * records each run of the flow's continue action. openedSettings is the flag the effect reads and
 * clears on resume.
 */
package app.ui.compose

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.mutableStateOf
import com.google.accompanist.permissions.MutablePermissionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Back from the app's settings screen (a resume with the flag set), the permission flow goes on once; after dispose it no longer listens. */
@RunWith(RobolectricTestRunner::class)
class LifecycleDisposableEffectTest {
    @Test
    fun aResumeAfterTheSettingsScreenGoesOnOnceAndDisposeStopsListening() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // True stands for having just come back from the settings screen; the first resume must
        // clear it.
        val openedSettings = mutableStateOf(true)
        var next = 0
        val effect = LifecycleDisposableEffect(
            activity, MutablePermissionState(Manifest.permission.POST_NOTIFICATIONS, activity), { next++ }, openedSettings, 0,
        )
        val result = effect(DisposableEffectScope()) as DisposableEffectResult

        controller.pause().resume()
        assertEquals(1, next)
        assertFalse(openedSettings.value)
        // The flag is now false, so a second resume must not run the continue action again.
        controller.pause().resume()
        assertEquals(1, next)

        // It is set again before disposing, so a third resume would count if the observer were
        // still attached; staying at 1 shows that dispose removed it.
        openedSettings.value = true
        result.dispose()
        controller.pause().resume()
        assertEquals(1, next)
    }
}
