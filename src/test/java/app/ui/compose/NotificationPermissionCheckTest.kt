/*
 * Runs the notification permission check once, blocking on it with runBlocking, while
 * POST_NOTIFICATIONS is not granted. The two state flags receive the check's dialog decisions, and
 * goneOn counts calls to the continue action. The assertions read what the check chose without
 * composing any screen.
 */
package app.ui.compose

import android.Manifest
import androidx.compose.runtime.mutableStateOf
import app.history.TransitSettingsManager
import com.altezo.android.viewmodel.StandInServerTest
import com.google.accompanist.permissions.MutablePermissionState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notification permission check without the permission: the denied dialog's flag is set and the flow waits (granted: EKMainActivityTest). */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionCheckTest : StandInServerTest() {
    @Test
    fun withoutThePermissionTheDeniedDialogShows() {
        val settings = TransitSettingsManager(context, session)
        val rationale = mutableStateOf(false)
        val denied = mutableStateOf(false)
        var goneOn = 0
        val state = MutablePermissionState(Manifest.permission.POST_NOTIFICATIONS, context)
        runBlocking { NotificationPermissionCheck(state, { goneOn++ }, context, apiStores(), settings, rationale, denied)() }
        // Zero means the check stopped instead of going on past the missing permission.
        assertEquals(0, goneOn)
        assertTrue(denied.value)
    }
}
