package app.timetable.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import app.api.TouchAuthWithAdidRequester
import app.history.ResourceStrings
import app.navigation.testNavController
import com.altezo.android.model.TimetableDTO
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import com.altezo.android.viewmodel.CountdownViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.StandInServerTest
import com.google.gson.Gson
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The countdown (route TimetableCountDownScreen): the timetable handed over through the shared view model is shown with its trains' times. */
@RunWith(RobolectricTestRunner::class)
class CountdownScreenTest : StandInServerTest() {
    @Test
    fun theHandedOverTimetableIsShown() {
        val gson = Gson()
        val timetable = gson.fromJson(
            """{"timetableList":{"timetable":[{"timetableInfo":{"direction":{"name":"新宿方面"}}}]},
               "timetableListInfo":{"station":{"name":"渋谷"},"line":{"name":"山手線"}}}""",
            TimetableDTO::class.java,
        )
        val trains = listOf("05:03", "23:59").map { time ->
            gson.fromJson("""{"stationTo":{"time":{"hour":"${time.take(2)}","min":"${time.takeLast(2)}"}}}""", TimetableData::class.java)
        }
        val shared = SharedViewModel()
        shared.setTimetable(Pair(Pair(timetable, trains), "平日"))
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val model = CountdownViewModel(TouchAuthWithAdidRequester(apiStores(), session), session, ResourceStrings(context))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { CountdownScreen(testNavController("TimetableCountDownScreen"), 1, today.timeInMillis, shared, model) }
        val host = ComposeHost.of(activity)!!
        waitFor { host.texts().contains("渋谷") }
        val texts = host.texts()
        val date = java.text.SimpleDateFormat("yyyy年M月d日", java.util.Locale.getDefault()).format(java.util.Date())
        assertTrue(texts.toString(), texts.containsAll(listOf(date, "渋谷", "山手線 新宿方面", "平日", "5:03", "23:59")))
    }
}
