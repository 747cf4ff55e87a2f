package app.timetable

import com.altezo.android.viewmodel.TimetableViewModel

/**
 * The timetable screens read and set the search date as a property; the view model holds it as
 * getSearchDate()/setSearchDate(value) (the search condition's dateTime).
 */
var TimetableViewModel.searchDate: Long
    get() = getSearchDate()
    set(value) = setSearchDate(value)
