package app.compose.theme

import android.content.Context
import com.altezo.android.model.route.EKNorikaeModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    fun savedResultComesBackFromItsSlotOnly() {
        val model = EKNorikaeModel(isDeparture = false, transitDate = "20261213", key = 42L)
        TransitResultUtils.saveSummaryResumeResultAsync(model, context).get()
        assertTrue(TransitResultUtils.hasSavedResult(2, context))
        assertFalse(TransitResultUtils.hasSavedResult(0, context))
        val back = TransitResultUtils.loadSavedResult(2, context)!!
        assertEquals("20261213", back.transitDate)
        assertEquals(42L, back.key)
        assertFalse(back.isDeparture)

        TransitResultUtils.deleteAllSavedResults(context)
        assertNull(TransitResultUtils.loadSavedResult(2, context))
    }

    @Test
    fun damagedResultFileReadsAsNoResult() {
        context.openFileOutput(TransitResultUtils.resumeFileName(0), Context.MODE_PRIVATE).use { it.write("not a route".toByteArray()) }
        assertTrue(TransitResultUtils.hasSavedResult(0, context))
        assertNull(TransitResultUtils.loadSavedResult(0, context))
    }
}
