package busstop

/** What a bus timetable list's stop header shows (TimetableComposable 1; no first-commit body): the stop and its line. */
class BusStopHeaderInfo(val stopName: String, val lineName: String)
