package app.state

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The timetable's hour header follows the scroll: the row above the first section offset past the
// scroll position, the first and last rows standing for themselves.
@RunWith(RobolectricTestRunner::class)
class ScrollChangeListenerTest {
    private fun row(hour: String) = TimetableData(stationTo = TimetableData.StationTo(time = TimetableData.StationTo.Time(hour = hour)))

    private val rows = mutableStateOf<List<TimetableData?>>(listOf(row("5"), row("6"), row("7"), row("8")))
    private val offsets = mutableStateListOf(0f, 100f, 200f, 300f)
    private val userScrolled = Ref.BooleanRef()
    private val savedY = mutableStateOf(0)
    private val programmatic = mutableStateOf(false)
    private val header = mutableStateOf(0 to "")
    private val listener = ScrollChangeListener(userScrolled, savedY, programmatic, offsets, rows, CoroutineScope(Dispatchers.Unconfined), header)

    @Test
    fun headerShowsTheSectionAboveTheScrollPosition() {
        listener.onScrollChange(null, 0, 150, 0, 0)
        assertEquals(0 to "6", header.value)
        assertEquals(150, savedY.value)
        listener.onScrollChange(null, 0, 10, 0, 150)
        assertEquals(0 to "5", header.value)
        listener.onScrollChange(null, 0, 290, 0, 10)
        assertEquals(0 to "8", header.value)
    }

    @Test
    fun restoresAndProgrammaticScrollsLeaveTheirStateAlone() {
        // While a restore runs, the position is not saved; a programmatic scroll keeps the header.
        userScrolled.element = true
        listener.onScrollChange(null, 0, 150, 0, 0)
        assertEquals(0, savedY.value)
        programmatic.value = true
        listener.onScrollChange(null, 0, 10, 0, 150)
        assertEquals(0 to "6", header.value)
        // Offsets that do not match the rows one for one are not used.
        programmatic.value = false
        offsets.removeAt(3)
        listener.onScrollChange(null, 0, 290, 0, 10)
        assertEquals(0 to "6", header.value)
    }
}
