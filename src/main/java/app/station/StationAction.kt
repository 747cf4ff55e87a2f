package app.station

import app.timetable.TimetableListener
import com.altezo.android.model.StationDTO

/**
 * A station row's tap in a timetable station list (ComposableSwitchLambda 2): the listener
 * opens the station's timetable result.
 */
class StationAction(private val listener: TimetableListener, private val station: StationDTO, private val kind: Int) : () -> Unit {
    override fun invoke() = listener.openTimetableResult(station)
}
