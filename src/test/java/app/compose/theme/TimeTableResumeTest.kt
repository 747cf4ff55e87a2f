/*
 * Writes the resume file by hand in the app's private file area and checks what
 * loadTimeTableResume returns. It returns null with no file, the saved tab from JSON made by
 * CommonUtils.createGson, and null again when the file is not valid JSON.
 */
package app.compose.theme

import android.content.Context
import app.history.CommonUtils
import com.altezo.android.model.EKTimeTableResumeModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The timetable tab that the timetable screens save and read back when they open again. */
@RunWith(RobolectricTestRunner::class)
class TimeTableResumeTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val fileName = "tab_time_table_result_resume.dat"

    @Test
    fun savedTabComesBackAndNothingOrDamageReadsAsNone() {
        assertNull(loadTimeTableResume(context))

        context.openFileOutput(fileName, Context.MODE_PRIVATE).use {
            it.write(CommonUtils.createGson().toJson(EKTimeTableResumeModel(tabType = 2)).toByteArray())
        }
        assertEquals(2, loadTimeTableResume(context)!!.tabType)

        // This overwrites the same file, so the damaged case follows a good read.
        context.openFileOutput(fileName, Context.MODE_PRIVATE).use { it.write("{not json".toByteArray()) }
        assertNull(loadTimeTableResume(context))
    }
}
