/*
 * Holds a Torvofen timetable search form (route, departure, arrival and train kind) as StateFlows,
 * together with the line list fetched from the gateway and the stored history and bookmark lists.
 * getTorvofenTimeTable loads the lines for a date and fills in a route and the default train kind
 * when none is valid. getStationList and getKindList derive their options from the line that
 * matches the current route code. History and bookmarks load at construction and again on each
 * loadDataLocal call. getDataSearch packs the form into a TorvofenTimetableDataSave and needs all
 * four fields set, which isAllowSearch checks.
 */
package com.altezo.android.viewmodel

import api.BaseResponseCallback
import app.api.TouchAuthFallbackRequester
import app.data.UserSessionStore
import app.history.CommonUtils
import app.history.ResourceStrings
import app.history.TorvofenBookmarkManager
import app.history.TorvofenTimetableHistory
import app.history.TransitSettingsManager
import util.UrlBuilder
import util.formatTimestamp
import app.transit.ui.BaseViewModel
import com.altezo.android.R
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.TorvofenLineDTO
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.response.TorvofenLineListResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * History, bookmarks and the shake preference come from the injected managers; network calls go
 * through useCase.apiService.
 */
class TorvofenTimetableViewModel(
    private val localDataCtrl: UserSessionStore,
    private val historyManager: TorvofenTimetableHistory,
    private val bookMarkManager: TorvofenBookmarkManager,
    resProvider: ResourceStrings,
    private val useCase: TouchAuthFallbackRequester,
    private val manager: TransitSettingsManager
) : BaseViewModel(localDataCtrl, resProvider) {

    private val _route = MutableStateFlow<SelectOptionData?>(null)
    private val _departure = MutableStateFlow<SelectOptionData?>(null)
    private val _arrival = MutableStateFlow<SelectOptionData?>(null)
    private val _train = MutableStateFlow<SelectOptionData?>(null)
    /**
     * Stands for all trains and is built with "-1" as its second argument; setTrainValue falls
     * back to it on null, and getKindList puts it first.
     */
    private val trainDefault = SelectOptionData(
        resProvider.getString2(R.string.train_default_value_all), "-1"
    )
    private val _dataHis = MutableStateFlow<List<TorvofenTimetableDataSave>>(emptyList())
    private val _dataBookmark = MutableStateFlow<List<TorvofenTimetableDataSave>>(emptyList())
    private val _autoSearch = MutableStateFlow(false)
    /**
     * Replaced only by a successful line-list response. Until then getLineDataOption and
     * getStationList return empty lists, and getKindList returns just the default kind.
     */
    var torvofenLineData: List<TorvofenLineDTO> = emptyList()
    var currentSearchDate : Long = 0L

    init {
        // load data directly
        loadDataLocal()
    }

    private fun loadBookmark() {
        bookMarkManager.loadData()
        val data = bookMarkManager.dataList
        // Caps the bookmark flow at the first 20 entries; loadHis caps history at 10.
        _dataBookmark.value = data.take(20)
    }

    private fun loadHis() {
        historyManager.loadData()
        val data = historyManager.dataList
        _dataHis.value = data.take(10)
    }

    /**
     * Throws NullPointerException if route, departure, arrival or train is still null, so call
     * isAllowSearch first.
     */
    fun getDataSearch(searchDate: Long): TorvofenTimetableDataSave {
        return TorvofenTimetableDataSave(
            _route.value!!,
            _departure.value!!,
            _arrival.value!!,
            _train.value!!,
            searchDate
        )
    }

    val autoSearch: StateFlow<Boolean> get() = _autoSearch

    fun setAutoSearch(value: Boolean) {
        _autoSearch.value = value
    }

    val route: StateFlow<SelectOptionData?> get() = _route

    fun getRouteCode() = _route.value?.value

    fun setRouteValue(route: SelectOptionData?) {
        _route.value = route
    }

    val departure: StateFlow<SelectOptionData?> get() = _departure

    fun setDepartureValue(data: SelectOptionData?) {
        _departure.value = data
    }

    val arrival: StateFlow<SelectOptionData?> get() = _arrival

    fun setArrivalValue(data: SelectOptionData?) {
        _arrival.value = data
    }

    val train: StateFlow<SelectOptionData?> get() = _train

    fun setTrainValue(data: SelectOptionData?) {
        // Null is turned into trainDefault, so after a call here the train field is never null.
        _train.value = data ?: trainDefault
    }

    fun swapStation() {
        val temp = _departure.value
        // A null side moves across too: departure A with no arrival becomes no departure and
        // arrival A.
        _departure.value = _arrival.value
        _arrival.value = temp
    }

    fun isHasDeparture() = _departure.value != null

    fun isHasArrival() = _arrival.value != null

    fun isAllowSearch(): Boolean {
        return _route.value != null && isHasDeparture() && isHasArrival() && _train.value != null
    }

    /**
     * Also true when both are unset, since null equals null.
     */
    fun isSameFromTo() = _departure.value?.value == _arrival.value?.value

    /**
     * Call after the route changes. Stations and kinds are taken from the line that getRouteCode
     * now names, and any selection not found there is cleared.
     */
    fun resetConditionWhenRouteChange() {
        // check validate data FROM
        if (departure.value != null) {
            // contains depends on how SelectOptionData defines equality, and getStationList builds
            // each option with its station index as well.
            if (!getStationList().contains(departure.value)) {
                setDepartureValue(null)
            }
        }
        // check validate data TO
        if (arrival.value != null) {
            if (!getStationList().contains(arrival.value)) {
                setArrivalValue(null)
            }
        }
        // check validate data Train
        if (train.value != null) {
            if (!getKindList().contains(train.value)) {
                // A kind the new route lacks goes back to all trains rather than to null.
                setTrainValue(trainDefault)
            }
        }
    }

    fun getTorvofenTimeTable(
        dateTime: Long,
        autoSearch: Boolean = false
    ) {
        // Only the date and the fixed function code are added to the analytics bundle; the
        // response is read for its line list.
        val params = CommonUtils.buildAnalyticsBundle(localDataCtrl)
        params.putString("FC", "319")
        params.putString("DT", formatTimestamp(dateTime, "yyyyMMdd"))
        val finalUrl = UrlBuilder.build(params, "https://mob-gw.railway.example/android/api-ver6/TouchAuthAPI")
        val apiNow = useCase.apiService.getTorvofenLineList(finalUrl)
        addSubscription(apiNow, object : BaseResponseCallback<TorvofenLineListResponse> {
            override fun onSuccess(response: TorvofenLineListResponse) {
                if (response.trainDoc?.isResultOk == true) {
                    // A result with no lines keeps the previous torvofenLineData and skips the
                    // autoSearch update.
                    val data = response.trainDoc?.lineList?.line ?: return
                    torvofenLineData = data
                    // A current route is kept only if the new data still has a line with its code.
                    // Otherwise, or when no route is set, the first line becomes the route.
                    // Departure and arrival are not revalidated here.
                    val first = data.firstOrNull()
                    if (first != null) {
                        if (_route.value != null) {
                            val se = data.firstOrNull { it.lineCode == _route.value!!.code }
                            if (se == null) {
                                setRouteValue(
                                    SelectOptionData(
                                        first.lineName ?: "",
                                        first.lineCode
                                    )
                                )
                            }
                        } else {
                            setRouteValue(
                                SelectOptionData(
                                    first.lineName ?: "",
                                    first.lineCode
                                )
                            )
                        }
                    }

                    // Keeps any chosen train; only an unset one gets the default.
                    if (_train.value == null) {
                        _train.value = trainDefault
                    }
                    // Set after the route and train are filled, so a collector reacting to true
                    // sees those fields ready.
                    setAutoSearch(autoSearch)
                }
            }

            override fun onFailure(throwable: Throwable) {
                // On failure torvofenLineData and the form keep their previous values.
                setError(throwable)
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }
        })
    }

    /**
     * One option per line in response order, with an empty name when lineName is null.
     */
    fun getLineDataOption(): List<SelectOptionData> {
        val result = mutableListOf<SelectOptionData>()
        torvofenLineData.forEach { item ->
            result.add(SelectOptionData(item.lineName ?: "", item.lineCode))
        }
        return result
    }

    fun getStationList(): List<SelectOptionData> {
        val station1 = torvofenLineData.find { item -> item.lineCode == getRouteCode() }
        val result = mutableListOf<SelectOptionData>()
        station1?.let {
            // Each option also carries its position in the station list as the third argument.
            it.stationList?.station?.forEachIndexed { index, item ->
                result.add(
                    SelectOptionData(
                        item.stationName ?: "",
                        item.code,
                        index
                    )
                )
            }
        }
        return result
    }

    fun getKindList(): List<SelectOptionData> {
        val station1 = torvofenLineData.find { item -> item.lineCode == getRouteCode() }
        val result = mutableListOf<SelectOptionData>()
        station1?.let {
            // Null kind entries are dropped before options are built.
            it.kindList?.kind?.filterNotNull()?.forEach { item ->
                result.add(
                    SelectOptionData(
                        item.kindName ?: "",
                        item.code
                    )
                )
            }
        }
        // The all-trains option is always first, even when no line matches the route.
        result.add(0, trainDefault)
        return result
    }

    val dataHis: StateFlow<List<TorvofenTimetableDataSave>> get() = _dataHis

    val dataBookmark: StateFlow<List<TorvofenTimetableDataSave>> get() = _dataBookmark

    fun resetFormSearch() {
        // With no line data the route stays as it was, while departure, arrival and train are
        // still reset below.
        torvofenLineData.getOrNull(0)?.let {
            setRouteValue(
                SelectOptionData(
                    it.lineName ?: "",
                    it.lineCode
                )
            )
        }

        setDepartureValue(null)
        setArrivalValue(null)

        setTrainValue(trainDefault)
    }

    fun isEnableShake(): Boolean {
        // Defaults to true when the preference has never been written.
        return manager.preferences.getBoolean("shake_setting", true)
    }

    /**
     * Reloads both managers and replaces both flows with freshly capped lists; history loads
     * before bookmarks.
     */
    fun loadDataLocal() {
        loadHis()
        loadBookmark()
    }
}
