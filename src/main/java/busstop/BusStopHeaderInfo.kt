package busstop

/** What a bus timetable list's stop header shows (TimetableComposable 1): the stop and its line. */
class BusStopHeaderInfo(val stopName: String, val lineName: String)
