package bus

/** What a bus timetable list's line header shows (TimetableComposable 3; no first-commit body): the line and its direction. */
class BusHeaderInfo(val lineName: String, val direction: String)
