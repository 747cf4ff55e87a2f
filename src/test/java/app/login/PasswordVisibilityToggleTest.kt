/*
 * Renders PasswordVisibilityToggle alone in a bare activity, saves a screenshot and scans every
 * pixel for two icon colours, so each case reduces to which icon, if any, was drawn. The single
 * test checks three combinations of the password flag and the visibility state.
 */
package app.login

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import common.PasswordVisibilityToggle
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The password field's trailing icon: it shows the field's visibility state, and only on a password field. */
@RunWith(RobolectricTestRunner::class)
class PasswordVisibilityToggleTest {
    /**
     * Returns (shown, hidden), each true if at least one pixel exactly matches that icon's colour,
     * so both false means neither icon was drawn. A fresh activity per call keeps the cases from
     * sharing composition state.
     */
    private fun iconsDrawn(isPassword: Boolean, visible: Boolean): Pair<Boolean, Boolean> {
        val state = mutableStateOf(visible)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PasswordVisibilityToggle(isPassword, state) }
        // Idling the main looper lets composition and drawing finish before the screenshot is
        // taken.
        shadowOf(Looper.getMainLooper()).idle()
        val file = File.createTempFile("toggle", ".png")
        ComposeHost.of(activity)!!.savePng(file)
        val image = ImageIO.read(file)
        var shown = false
        var hidden = false
        for (x in 0 until image.width) for (y in 0 until image.height) {
            // The mask drops the alpha byte so only the RGB value is compared; blended edge pixels
            // never match, but one exact pixel is enough to set a flag.
            when (image.getRGB(x, y) and 0xFFFFFF) {
                0x15438C -> shown = true // ic_visibility_on
                0x808080 -> hidden = true // ic_visibility_off
            }
        }
        return shown to hidden
    }

    @Test
    fun iconFollowsTheStateOnPasswordFieldsOnly() {
        assertEquals(false to true, iconsDrawn(isPassword = true, visible = false))
        assertEquals(true to false, iconsDrawn(isPassword = true, visible = true))
        // With visible true but no password field, neither colour may appear.
        assertEquals(false to false, iconsDrawn(isPassword = false, visible = true))
    }
}
