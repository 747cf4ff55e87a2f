/*
 * Builds one saved-line row from a map of line name and id, draws it in a bare activity, taps the
 * name and checks that the open callback ran exactly once.
 */
package app.mydata

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My data's saved line row, as its restart lambda draws it: the line's name, a tap opens it. */
@RunWith(RobolectricTestRunner::class)
class StationRowLambdaTest {
    @Test
    fun savedLineRowShowsItsNameAndOpensOnTap() {
        val opened = mutableListOf<String>()
        val line = hashMapOf("lineName" to "Yamanote", "lineId" to "L1")
        // Only the seventh argument records a tap and the other lambda does nothing, so a tap
        // routed to the wrong callback leaves the list empty.
        val row = StationRowLambda(line, false, false, false, {}, null, { opened += "L1" }, 0, 0, 1)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { row(currentComposer, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        ComposeHost.of(activity)!!.click("Yamanote")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("L1"), opened)
    }
}
