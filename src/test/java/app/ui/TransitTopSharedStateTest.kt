package app.ui

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The transit top takes what other screens leave in the shared state: the settings-saved mark and a detour line. */
@RunWith(RobolectricTestRunner::class)
class TransitTopSharedStateTest : StandInServerTest() {
    private fun transitTop(): EKMainActivity {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        waitFor { ComposeHost.of(activity)!!.texts().contains("経由") }
        return activity
    }

    @Test
    fun savedSearchSettingsResetTheFormOnce() {
        val shared = transitTop().sharedViewModel
        shared.setIsUpdateTransitSettingLocal(true) // as the search settings screen leaves after a saved change
        waitFor { !shared.isUpdateTransitSettingLocal.value }
        assertFalse(shared.isUpdateTransitSettingLocal.value)
    }

    @Test
    fun aDetourLineGoesToTheFormOnce() {
        val shared = transitTop().sharedViewModel
        shared.setDetourLine(hashMapOf("LINE_NAME" to "山手線", "BLOCK_LINE_CODE" to "0002003E001c"))
        waitFor { shared.detourLine.value == null }
        assertNull(shared.detourLine.value)
    }
}
