package bus

/** What a bus timetable list's line header shows (TimetableComposable 3): the line and its direction. */
class BusHeaderInfo(val lineName: String, val direction: String)
