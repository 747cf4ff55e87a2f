/*
 * Holds the airplane timetable search form (departure, arrival and airline option) together with
 * the saved history and bookmark lists, all as StateFlows. loadDataLocal reloads both lists from
 * their stores. getAirplaneCompany builds the airline choices with the "all" option first. Setters
 * and swapStation change the form, and getDataSearch packages it into a record. getDataSearch
 * asserts that both airports are set, so callers check isHasDeparture and isHasArrival first.
 */
package com.altezo.android.viewmodel

import app.data.TicketLinkHelper
import app.data.UserSessionStore
import app.history.AirplaneBookmarkManager
import app.history.AirplaneHistoryStore
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import app.transit.ui.BaseViewModel
import app.ui2.AppUiUtils
import com.altezo.android.R
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.AirportDTO
import com.altezo.android.model.SelectOptionData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * localDataCtrl is passed only to BaseViewModel; the two stores and the settings manager are kept
 * for the methods below.
 */
class AirplaneTimetableViewModel(
    localDataCtrl: UserSessionStore,
    private val historyManager: AirplaneHistoryStore,
    private val bookMarkManager: AirplaneBookmarkManager,
    provider: ResourceStrings,
    private val manager: TransitSettingsManager
) : BaseViewModel(localDataCtrl = localDataCtrl, resProvider = provider) {
    private val _departure = MutableStateFlow<AirportDTO?>(null)
    val departure: StateFlow<AirportDTO?> = _departure

    private val _arrival = MutableStateFlow<AirportDTO?>(null)
    val arrival: StateFlow<AirportDTO?> = _arrival

    /**
     * One instance with code "-1" and a localized label serves as the initial airline, as the
     * reset value and as the first entry of getAirplaneCompany.
     */
    private val defaultAll = SelectOptionData(provider.getString(R.string.train_default_value_all), "-1")
    private val _airCompany = MutableStateFlow(defaultAll)
    val airCompany: StateFlow<SelectOptionData> = _airCompany

    private val _dataHis = MutableStateFlow<List<AirplaneTimetableDataSave>>(emptyList())
    val dataHis: StateFlow<List<AirplaneTimetableDataSave>> = _dataHis

    private val _dataBookmark = MutableStateFlow<List<AirplaneTimetableDataSave>>(emptyList())
    val dataBookmark: StateFlow<List<AirplaneTimetableDataSave>> = _dataBookmark

    fun loadDataLocal() {
        loadHis()
        loadBookmark()
    }

    private fun loadBookmark() {
        // Each store's load runs before its getter, so the published lists match what the store
        // holds at the time of the call.
        bookMarkManager.load()
        _dataBookmark.value = bookMarkManager.getBookmarks()
    }

    private fun loadHis() {
        historyManager.load()
        val listData = historyManager.getHistory()
        _dataHis.value = listData
        AppUiUtils.logD("loadHis: ${listData.size}")
    }

    fun getAirplaneCompany(): List<SelectOptionData> {
        val airportList = mutableListOf<SelectOptionData>()
        airportList.add(defaultAll)
        // When TicketLinkHelper.airportList is null, the result holds only defaultAll.
        TicketLinkHelper.airportList?.forEach {
            airportList.add(SelectOptionData(it.name, it.code))
        }
        return airportList
    }

    fun resetFormSearch() {
        _departure.value = null
        _arrival.value = null
        _airCompany.value = defaultAll
    }

    fun setArrivalValue(data: AirportDTO?) {
        _arrival.value = data
    }

    fun setDepartureValue(data: AirportDTO?) {
        _departure.value = data
    }

    fun setTrainValue(data: SelectOptionData) {
        _airCompany.value = data
    }

    /**
     * Goes through a temporary, so it also works when either side is null; departure A with no
     * arrival becomes no departure with arrival A.
     */
    fun swapStation() {
        val oldDepartureValue = _departure.value
        _departure.value = _arrival.value
        _arrival.value = oldDepartureValue
    }

    fun isHasDeparture():Boolean{
        return _departure.value != null
    }
    fun isHasArrival():Boolean{
        return _arrival.value != null
    }

    fun isSameFromTo():Boolean{
        // Also true when both airports are null, since null equals null, and when two different
        // objects share a code.
        return _departure.value?.code == _arrival.value?.code
    }

    fun isEnableShake(): Boolean {
        // Reads the "shake_setting" preference, which counts as enabled when it has never been
        // stored.
        return manager.preferences.getBoolean("shake_setting", true)
    }

    /**
     * Throws NullPointerException through the !! checks unless both departure and arrival are set;
     * the airline value is never null.
     */
    fun getDataSearch(searchDate: Long): AirplaneTimetableDataSave {
        return AirplaneTimetableDataSave(
            searchDate = searchDate,
            departure = _departure.value!!,
            arrival = _arrival.value!!,
            airplane = _airCompany.value
        )
    }
}
