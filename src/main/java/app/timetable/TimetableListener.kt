package app.timetable

import com.altezo.android.model.StationDTO

/**
 * What the timetable's date header and station list call back on: a date picked or the picker closed,
 * and a station's timetable result to open. The date-select handler of the graph implements it.
 */
interface TimetableListener {
    fun onDateSelected(dateMillis: Long)

    fun onClose()

    fun openTimetableResult(station: StationDTO)
}
