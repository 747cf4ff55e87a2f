package datepicker

import app.timetable.TimetableListener

/** The date-select handler of the timetable's date header: what it calls back on is TimetableListener's. */
typealias DateSelectHandler = TimetableListener
