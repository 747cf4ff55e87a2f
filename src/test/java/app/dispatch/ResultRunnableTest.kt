package app.dispatch

import android.content.Context
import com.altezo.android.model.EKTimeTableResumeModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The timetable's resume save (kind 26) that the timetable view models run: the file that the resume loader reads.
@RunWith(RobolectricTestRunner::class)
class ResultRunnableTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun resumeSaveReplacesTheResumeFileWithTheModel() {
        ResultRunnable(26, context, EKTimeTableResumeModel(1)).run()
        ResultRunnable(26, context, EKTimeTableResumeModel(2)).run()

        val text = context.openFileInput("tab_time_table_result_resume.dat").bufferedReader().readText()
        assertEquals(EKTimeTableResumeModel(2), Gson().fromJson(text, EKTimeTableResumeModel::class.java))
    }
}
