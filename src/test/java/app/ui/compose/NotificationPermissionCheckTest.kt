package app.ui.compose

import android.Manifest
import android.app.Application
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
import org.robolectric.Shadows.shadowOf

/** The notification permission check: without the permission the denied dialog's flag is set; with it the flow goes on and the device's token reaches the push API. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionCheckTest : StandInServerTest() {
    @Test
    fun withoutThePermissionTheDialogShowsWithItTheTokenIsRegistered() {
        val settings = TransitSettingsManager(context, session)
        settings.saveInt(1, "fcm_push_new_token")
        val rationale = mutableStateOf(false)
        val denied = mutableStateOf(false)
        var goneOn = 0
        val state = MutablePermissionState(Manifest.permission.POST_NOTIFICATIONS, context)
        val permissionCheck = NotificationPermissionCheck(state, { goneOn++ }, context, apiStores(), settings, rationale, denied)
        runBlocking { permissionCheck() }
        assertEquals(0, goneOn)
        assertTrue(denied.value)

        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        state.refreshPermissionStatus()
        runBlocking { permissionCheck() }
        assertEquals(1, goneOn)
        waitFor { settings.prefs.getInt("fcm_push_new_token", 1) == 0 }
        assertEquals(0, settings.prefs.getInt("fcm_push_new_token", 1))
        assertEquals("1", server.pushUsers.values.single().getString("push_info_permit"))
    }
}
