/*
 * Runs ResumeTimetableLambda twice against a test nav graph, first with no resume file and then
 * after ResultRunnable has saved a train search, checking the selected tab, the current route and
 * the search handed to the result screen through the previous back-stack entry's saved state.
 */
package app.timetable

import app.navigation.testNavController
import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import app.dispatch.ResultRunnable
import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.model.EKTimeTableResumeModel
import com.altezo.android.model.EKTimeTableTrainResumeModel
import com.altezo.android.model.TimetableDTO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The timetable tab's start: the last saved timetable search reopens its result screen, marked as cached.
@RunWith(RobolectricTestRunner::class)
class ResumeTimetableLambdaTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun navController() = testNavController("TimetableScreen", "TrainTimetableResultScreen")

    @Test
    fun savedTrainSearchReopensItsResultAsCachedAndNoSaveChangesNothing() {
        val tab = mutableIntStateOf(2)
        val nav = navController()
        // Makes the first run see no saved search, whatever an earlier test left in the app's
        // files.
        context.deleteFile("tab_time_table_result_resume.dat")
        runBlocking { ResumeTimetableLambda(context, tab, nav).invoke(this) }
        // With nothing saved, the tab stays at 2 and the graph stays on its start route.
        assertEquals(2, tab.intValue)
        assertEquals("TimetableScreen", nav.currentDestination?.route)

        val search = BusTrainTimetableDataSearch("D1", "S1", "L1", "Tokyo", "Tokyo", "Line", "North", 1_700_000_000_000L)
        // run is called directly on this thread, so the save has finished before the lambda is
        // invoked again.
        ResultRunnable(26, context, EKTimeTableResumeModel(0, EKTimeTableTrainResumeModel(search, TimetableDTO()))).run()
        runBlocking { ResumeTimetableLambda(context, tab, nav).invoke(this) }

        assertEquals(0, tab.intValue)
        assertEquals("TrainTimetableResultScreen", nav.currentDestination?.route)
        // The search is read from the entry below the result, TimetableScreen, under
        // TRAIN_SEARCH_DATA; it keeps station code S1 and is flagged as cached data.
        val handed = nav.previousBackStackEntry!!.savedStateHandle.get<BusTrainTimetableDataSearch>("TRAIN_SEARCH_DATA")!!
        assertEquals("S1", handed.stationCode)
        assertTrue(handed.isCacheData)
    }
}
