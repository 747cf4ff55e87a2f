/*
 * Backs a departure date and time picker that stores the chosen hour, minute and date as indices
 * into the fixed hours, minutes and dates lists, along with a transit type index and a calendar
 * display flag. dataSet and the reset methods pass a Calendar to handleDateTimeValue, which finds
 * the matching indices, and getDataSet later rebuilds epoch milliseconds from those indices. Hour
 * and minute indices equal their values because both lists start at 0 and run in order, and the
 * time arithmetic relies on this.
 */
package com.altezo.android.viewmodel

import app.cache.ApiCacheStore
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.transit.ui.BaseViewModel
import com.altezo.android.R
import com.altezo.android.model.SelectDateTimeTransitDTO
import com.altezo.android.model.response.HolidayListResponse
import com.google.gson.Gson
import java.time.LocalDate
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SelectDateTimeDepartureViewModel(
    val resProvider: ResourceStrings,
    val localDataCtrl: UserSessionStore,
    val dbManager: ApiCacheStore
) : BaseViewModel(null, resProvider) {

    private val _dateSelected = MutableStateFlow<LocalDate?>(null)
    private val _typeTransitSelected = MutableStateFlow<Int>(0)
    /**
     * The hour, minute and date indices stay null until handleDateTimeValue or a picker selects
     * one, and getCurrentTimeInMillis returns 0 while the hour or minute is null.
     */
    private val _stateHourIndex = MutableStateFlow<Int?>(null)
    private val _stateMinuteIndex = MutableStateFlow<Int?>(null)
    private val _stateDatesIndex = MutableStateFlow<Int?>(null)
    private val _isShowCalendar = MutableStateFlow<Boolean>(true)

    var listTypeTransit: Array<String> = resProvider.getStringArray2(R.array.select_date_type)
    val hours = ArrayList<String>()
    val minutes = ArrayList<String>()
    val dates = ArrayList<LocalDate>()
    var holidayList: HolidayListResponse.Response? = null

    init {
        // Calendar mode comes from the stored preference and defaults to shown;
        // updateUIShowHideCalendar flips both the flow and the preference.
        _isShowCalendar.value = localDataCtrl.store.getBoolean("CALENDAR_MODE", true)

        // Holidays are read from the cached response under key "9014", and a missing or empty
        // entry leaves holidayList null.
        val jString = dbManager.getResponse("9014")
        if (jString?.isNotEmpty() == true) {
            holidayList = Gson().fromJson(jString, HolidayListResponse.Response::class.java)
        }

        logScreenView(
            "transit_date-list",
            String.format(
                "SelectDateTimeDepartureScreen?currentTime=%s&selectType=%s&showActionPickDateTime=%s",
                "{currentTime}", "{selectType}", "{showActionPickDateTime}"
            )
        )

        for (i in 0..23) {
            hours.add("$i")
        }

        // Minutes are padded to two digits, so handleDateTimeValue must pad the same way to find a
        // match, while hours are not padded.
        for (i in 0..59) {
            if (i < 10) {
                minutes.add("0$i")
            } else {
                minutes.add("$i")
            }
        }

        val today = LocalDate.now()
        // Dates run from 1 January of last year to 31 December of next year, which is three full
        // years or 1095 to 1096 entries.
        val startDate = today.minusYears(1).withMonth(1).withDayOfMonth(1)
        val endDate = today.plusYears(1).withMonth(12).withDayOfMonth(31)

        var currentDate = startDate // 過去に移動
        while (!currentDate.isAfter(endDate)) {
            dates.add(currentDate)
            currentDate = currentDate.plusDays(1)
        }

    }

    /**
     * When a date is selected, only the fields from year to minute are set, so seconds and
     * milliseconds come from the moment of the call; with no date, the current instant is returned
     * and the indices are ignored.
     */
    private fun getCurrentTimeInMillis(): Long {
        val hIndex = _stateHourIndex.value
        val mIndex = _stateMinuteIndex.value

        if (hIndex != null && mIndex != null) {
            val cal = Calendar.getInstance()
            _dateSelected.value?.let {
                cal.set(it.year, it.monthValue - 1, it.dayOfMonth, hIndex, mIndex)
            }
            return cal.timeInMillis
        }

        return 0
    }

    private fun handleDateTimeValue(cal: Calendar) {
        val hour = cal.get(Calendar.HOUR_OF_DAY).toString()
        val minute = cal.get(Calendar.MINUTE)

        val minuteText = if (minute < 10) {
            "0$minute"
        } else {
            minute.toString()
        }

        var i = 0
        while (i < hours.size) {
            if (hours[i] == hour) {
                onStateHourIndexSelected(i)
                break
            }
            i++
        }
        i = 0
        while (i < minutes.size) {
            if (minutes[i] == minuteText) {
                onStateMinuteIndexSelected(i)
                break
            }
            i++
        }

        // The date is set before the index search, so it stays set even when it lies outside dates
        // and no date index is found.
        _dateSelected.value = LocalDate.of(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH))

        i = 0
        while (i < dates.size) {
            if (dates[i] == _dateSelected.value) {
                onStateDateIndexSelected(i)
                break
            }
            i++
        }

    }

    fun dataSet(calendar: Long?, typeTransit: Int) {
        // Both null and 0 mean that no time was given, and both fall back to the current clock
        // time.
        if (calendar != null && calendar != 0L) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = calendar
            handleDateTimeValue(cal)
        } else {
            onResetTime()
        }
        onTypeTransitSelected(typeTransit)
    }

    fun getDataSet(searchNow: Boolean): SelectDateTimeTransitDTO {
        val camera = SelectDateTimeTransitDTO()
        camera.selectTypeTransit = _typeTransitSelected.value
        camera.currentTime = getCurrentTimeInMillis()
        camera.isSearchNow = searchNow
        return camera
    }

    fun getDateSelected(): StateFlow<LocalDate?> {
        return _dateSelected
    }

    fun getStateDatesIndex(): StateFlow<Int?> {
        return _stateDatesIndex
    }

    fun getStateHourIndex(): StateFlow<Int?> {
        return _stateHourIndex
    }

    fun getStateMinuteIndex(): StateFlow<Int?> {
        return _stateMinuteIndex
    }

    fun getTypeTransitSelected(): StateFlow<Int> {
        return _typeTransitSelected
    }

    fun isShowCalendar(): StateFlow<Boolean> {
        return _isShowCalendar
    }

    fun onDateSelected(date: LocalDate) {
        _dateSelected.value = date
    }

    fun onResetTime() {
        val cal = Calendar.getInstance()
        handleDateTimeValue(cal)
    }

    fun onResetTimePicker() {
        onResetTime()
        val typeTransitSelected = _typeTransitSelected.value
        // Only type values 2 and 3 are switched back to 0 on reset, and all other types are kept.
        if (listOf(3,2).contains(typeTransitSelected)) {
            onTypeTransitSelected(0)
        }
    }

    fun onSetTimeFiveMinutes(isIncrement: Boolean) {
        val hIndex = _stateHourIndex.value
        val mIndex = _stateMinuteIndex.value

        if (hIndex != null && mIndex != null) {
            _stateHourIndex.value = null
            _stateMinuteIndex.value = null
            val cal = Calendar.getInstance()
            _dateSelected.value?.let {
                cal.set(Calendar.YEAR, it.year)
                cal.set(Calendar.MONTH, it.monthValue - 1)
                cal.set(Calendar.DAY_OF_MONTH, it.dayOfMonth)
            }

            cal.set(Calendar.HOUR_OF_DAY, hIndex)
            cal.set(Calendar.MINUTE, mIndex)

            // Calendar.add carries across hours and days, so 23:58 plus 5 gives 00:03 on the next
            // date, and the date index moves with it.
            if (isIncrement) {
                cal.add(Calendar.MINUTE, 5) // Add 5 minutes
            } else {
                cal.add(Calendar.MINUTE, -5) // Subtract 5 minutes
            }

            handleDateTimeValue(cal)
        }
    }

    fun onStateDateIndexSelected(index: Int) {
        _stateDatesIndex.value = index

        // index must lie within dates, or the list access throws.
        onDateSelected(dates[index])
    }

    fun onStateHourIndexSelected(index: Int) {
        _stateHourIndex.value = index
    }

    fun onStateMinuteIndexSelected(index: Int) {
        _stateMinuteIndex.value = index
    }

    fun onTypeTransitSelected(typeTransit: Int) {
        // Only values that are too large are clamped: with four entries, 7 becomes 3, while a
        // negative value is stored as it is.
        val indexSelected = if (typeTransit >= listTypeTransit.size) listTypeTransit.size - 1 else typeTransit
        _typeTransitSelected.value = indexSelected
    }

    fun updateUIShowHideCalendar() {
        _isShowCalendar.value = !_isShowCalendar.value
        // The stored flag is flipped from its own stored value rather than copied from the flow,
        // so the two match only because init read the same preference.
        localDataCtrl.store.putBoolean("CALENDAR_MODE", !localDataCtrl.store.getBoolean("CALENDAR_MODE", true))
    }
}
