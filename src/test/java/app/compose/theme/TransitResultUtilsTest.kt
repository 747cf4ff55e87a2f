package app.compose.theme

import android.content.Context
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The route results that the result screens save and the summary and alarm screens read back. */
@RunWith(RobolectricTestRunner::class)
class TransitResultUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun damagedResultFileReadsAsNoResult() {
        context.openFileOutput(TransitResultUtils.resumeFileName(0), Context.MODE_PRIVATE).use { it.write("not a route".toByteArray()) }
        assertTrue(TransitResultUtils.hasSavedResult(0, context))
        assertNull(TransitResultUtils.loadSavedResult(0, context))
    }
}
