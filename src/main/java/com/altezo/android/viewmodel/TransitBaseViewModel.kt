/*
 * Builds route-search and highway-bus requests for the transit screens, sends them, and publishes
 * the results through state flows that the UI collects. searchRoute turns a SearchStationData into
 * two Bundles of query parameters, then calls loadApiTransit and loadApiHighwaybus; each builds a
 * URL from its Bundle and subscribes through addSubscription. On a good transit response, the
 * flags given to loadApiTransit choose which success flow gets the new EKNorikaeModel and which
 * saved result TransitResultUtils writes. Each success flow keeps its last value until its clear
 * or reset method sets it back to null. getDateSelectType both tags responses and feeds
 * typeDateSearch.
 */
package com.altezo.android.viewmodel

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import api.BaseResponseCallback
import com.altezo.android.R
import com.altezo.android.model.CommuteDTO
import com.altezo.android.model.ConfigTransitDataView
import com.altezo.android.model.EKTransitBookMarkModel
import com.altezo.android.model.HighwaybusDTO
import com.altezo.android.model.SegmentDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.model.response.HighwaybusReponse
import com.altezo.android.model.response.TransitResponse
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKRouteBookMarkModel
import com.google.android.gms.maps.model.LatLng
import app.transit.ui.BaseViewModel
import app.data.UserSessionStore
import app.history.CommonUtils as AltezoUtils
import app.history.MapConstants
import app.history.ResourceStrings
import app.history.RouteHistoryStore
import app.history.TransitHistoryStore
import app.history.TransitSettingsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.AppLog
import app.compose.theme.TransitResultUtils
import app.api.TouchAuthStatusRequester
import util.UrlBuilder as UrlUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Subclasses only add getConfigTransitDataView. The requester gives the apiService for both
 * requests, the session store gives the key-value store and auth type, and resProvider gives the
 * context that TransitResultUtils and the history stores need.
 */
abstract class TransitBaseViewModel(
    private val localDataCtrl: UserSessionStore,
    private val generalSettingsManager: TransitSettingsManager,
    private val useCase: TouchAuthStatusRequester,
    private val resProvider: ResourceStrings
) : BaseViewModel(localDataCtrl, resProvider) {

    /**
     * Set only after the async save in saveEKNorikaeModelInCaseBriraRel finishes, so a collector
     * that sees a value can rely on the saved result being written.
     */
    private val mSaveRouteInCaseBriraRelSuccess = MutableStateFlow<EKNorikaeModel?>(null)
    val saveRouteInCaseBriraRelSuccess: StateFlow<EKNorikaeModel?> get() = mSaveRouteInCaseBriraRelSuccess

    /**
     * Receives a result only when loadApiTransit runs with isPrevNext == false. Unlike the true
     * case, nothing is saved first.
     */
    private val mOnSearchPrevNextCurrentRouteSuccess = MutableStateFlow<EKNorikaeModel?>(null)
    val onSearchPrevNextCurrentRouteSuccess: StateFlow<EKNorikaeModel?> get() = mOnSearchPrevNextCurrentRouteSuccess

    /**
     * Public and mutable, so subclasses and callers can write it directly. A StateFlow replays its
     * current value to new collectors, so a stale reload result is delivered again until something
     * sets it back to null.
     */
    val mOnReloadSearchRouteSuccess = MutableStateFlow<EKNorikaeModel?>(null)
    val onReloadSearchRouteSuccess: StateFlow<EKNorikaeModel?> get() = mOnReloadSearchRouteSuccess

    /**
     * Posted only after the second-resume save completes. clearRerouteSuccess resets it so the
     * same reroute is not handled twice.
     */
    val mOnRerouteSuccess = MutableStateFlow<EKNorikaeModel?>(null)
    val onRerouteSuccess: StateFlow<EKNorikaeModel?> get() = mOnRerouteSuccess

    /**
     * Posted only after the advice save completes. clearSearchRerouteDelaySuccess resets it.
     */
    val mOnSearchRerouteDelaySuccess = MutableStateFlow<EKNorikaeModel?>(null)
    val onSearchRerouteDelaySuccess: StateFlow<EKNorikaeModel?> get() = mOnSearchRerouteDelaySuccess

    /**
     * Gets both plain searches (posted right away) and prev/next searches with isPrevNext == true
     * (posted after the second-resume save). Collectors cannot tell the two apart by the flow
     * alone.
     */
    val mOnSearchRouteSuccess = MutableStateFlow<EKNorikaeModel?>(null)
    val onSearchRouteSuccess: StateFlow<EKNorikaeModel?> get() = mOnSearchRouteSuccess

    /**
     * Nothing in this class writes a model here; clearEKNorikaeModel only empties it.
     */
    val mEKNorikaeModel = MutableStateFlow<EKNorikaeModel?>(null)
    val eKNorikaeModel: StateFlow<EKNorikaeModel?> get() = mEKNorikaeModel

    /**
     * Holds the value from getDateSelectType for the last result posted by a reroute,
     * reroute-delay, prev/next or plain search: 0, 1, 2 or 3.
     */
    val typeDateSearch = MutableStateFlow(0)

    /**
     * Seeded once at construction from the settings manager and the session's auth type. Later
     * changes come only through setValueConfig.
     */
    val transitSettingDTO = MutableStateFlow<TransitSettingDTO?>(TransitSettingsManager.createTransitSettingDto(generalSettingsManager, localDataCtrl.getAuthType()))

    /**
     * Set on every successful highway-bus response, even when the response has no segment.
     */
    val mHighwaybusSuccess = MutableStateFlow<HighwaybusDTO?>(null)
    val highwaybusSuccess: StateFlow<HighwaybusDTO?> get() = mHighwaybusSuccess

    abstract fun getConfigTransitDataView(): ConfigTransitDataView?

    fun generateDataDefault(): TransitSettingDTO? =
        TransitSettingDTO.generateDataDefault(generalSettingsManager, localDataCtrl)

    fun setValueConfig(value: TransitSettingDTO?) {
        this.transitSettingDTO.value = value
    }

    /**
     * Reads "SR" as an Int: a missing key gives 0, and a non-numeric value throws
     * NumberFormatException. This is the raw SR value, not the 0–3 type that getDateSelectType
     * works out.
     */
    fun getTypeDateSearch(eKNorikaeModel: EKNorikaeModel): Int {
        return eKNorikaeModel.transitParam.getString("SR")?.toInt() ?: 0
    }

    fun clearRerouteSuccess() {
        mOnRerouteSuccess.value = null
    }

    fun clearSearchRerouteDelaySuccess() {
        mOnSearchRerouteDelaySuccess.value = null
    }

    fun clearHighwaybusSuccess() {
        mHighwaybusSuccess.value = null
    }

    fun clearSearchRouteSuccess() {
        mOnSearchRouteSuccess.value = null
    }

    fun clearSearchPrevNextCurrentRouteSuccess() {
        mOnSearchPrevNextCurrentRouteSuccess.value = null
    }

    fun resetSaveEKNorikaeModelInCaseBriraRel() {
        mSaveRouteInCaseBriraRelSuccess.value = null
    }

    /**
     * Deletes saved result 4 before writing the new one. The flow is updated in thenRun, so it
     * fires on whatever thread finishes the save. Writing a MutableStateFlow value from any thread
     * is allowed.
     */
    fun saveEKNorikaeModelInCaseBriraRel(eKNorikaeModel: EKNorikaeModel) {
        TransitResultUtils.deleteSavedResult(4, resProvider.context)
        TransitResultUtils.saveResultAsync(4, resProvider.context, eKNorikaeModel).thenRun {
            mSaveRouteInCaseBriraRelSuccess.value = eKNorikaeModel
        }
    }

    /**
     * Stores the selected tab under a per-result key; this key table must stay the same as the one
     * in getIndexTab or saved tabs are lost. fileId 2, and any id not listed, share the summary
     * key.
     */
    fun saveIndexTab(fileId: Int, indexTab: Int) {
        val key = when (fileId) {
            0 -> "transit_result_resume_v4.dat"
            1 -> "transit_result_second_resume_v4.dat"
            3 -> "transit_result_advice_v4.dat"
            4 -> "transit_result_last_train_alarm_v4.dat"
            5 -> "transit_result_highwaybus_v4.dat"
            else -> "transit_result_summary_resume_v4.dat"
        }
        // The store call takes the value first and the key second.
        localDataCtrl.store.putInt(indexTab, key)
    }

    /**
     * Returns 0 when no tab was saved for that key. fileId 2 and any unlisted id read the summary
     * key.
     */
    fun getIndexTab(fileId: Int): Int {
        val key = when (fileId) {
            0 -> "transit_result_resume_v4.dat"
            1 -> "transit_result_second_resume_v4.dat"
            3 -> "transit_result_advice_v4.dat"
            4 -> "transit_result_last_train_alarm_v4.dat"
            5 -> "transit_result_highwaybus_v4.dat"
            else -> "transit_result_summary_resume_v4.dat"
        }
        return localDataCtrl.store.getInt(key, 0)
    }

    /**
     * Maps the server status to a string resource and passes it to setErrorValue. A missing status
     * (null) gets its own message, apart from an unknown status, which falls to the generic one.
     */
    fun handleFailSearchRoute(status: String?) {
        val msg = when (status) {
            "NG" -> R.string.transit_error_ng
            "1" -> R.string.transit_error_1
            "2" -> R.string.transit_error_2
            "3" -> R.string.transit_error_3
            "4" -> R.string.transit_error_4
            "7" -> R.string.transit_error_7
            "100" -> R.string.transit_error_100
            "200" -> R.string.transit_error_200
            "210" -> R.string.transit_error_210
            "1000" -> R.string.transit_error_1000
            "1001" -> R.string.transit_error_1001
            null -> R.string.transit_error_null
            else -> R.string.transit_error_other
        }
        setErrorValue(msg)
    }

    /**
     * Uses the device's default time zone and locale. The highway-bus request sends the result as
     * its departureDate.
     */
    fun convertMillisToDate(currentTimeMillis: Long): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return formatter.format(Date(currentTimeMillis))
    }

    /**
     * Gets the 0–3 search type back from the request Bundle that searchRoute builds, checking in
     * this order. FC "200" gives 3; TM "0300" with SR "3" gives 2; SR other than "0" gives 1 (a
     * missing SR also counts, since null != "0"); SR "0" gives 0. Round trip: type 2 writes FC
     * "100", TM "0300", SR "3", which reads back as 2.
     */
    fun getDateSelectType(transitParam: Bundle): Int {
        val forceCondition: String? = transitParam.getString("FC")
        if (forceCondition == "200") {
            return 3
        }
        val time: String? = transitParam.getString("TM")
        if (time == "0300" && transitParam.getString("SR") == "3") {
            return 2
        }
        val timeAgain: String? = transitParam.getString("TM")
        if ((timeAgain == "0300" && transitParam.getString("SR") == "1") || transitParam.getString(
                "SR"
            ) != "0"
        ) {
            // This branch also catches SR "3" with a time other than "0300".
            return 1
        }
        return 0
    }

    /**
     * Removes every saved result that TransitResultUtils keeps, not only the slots used in this
     * class.
     */
    fun clearAllResult() {
        TransitResultUtils.deleteAllSavedResults(resProvider.context)
    }

    fun clearResultSecond() {
        TransitResultUtils.deleteSavedResult(1, resProvider.context)
    }

    fun clearEKNorikaeModel() {
        mEKNorikaeModel.value = null
    }

    /**
     * Result 3 is the one written by the reroute-delay path through saveAdviceResultAsync.
     */
    fun deleteFileAdvice() {
        TransitResultUtils.deleteSavedResult(3, resProvider.context)
    }

    /**
     * Sends the Bundle as query parameters to the same endpoint as the transit search. Only the
     * Bundle contents tell the two requests apart.
     */
    fun loadApiHighwaybus(bundle: Bundle) {
        val defaultLatLng: LatLng? = MapConstants.defaultLatLng
        val fullUrl: String = UrlUtils.build(
            bundle,
            "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI"
        )
        // addSubscription drives the callbacks. onLoading toggles the shared loading state, so a
        // transit and a highway-bus request running at once both switch the same indicator.
        addSubscription(useCase.apiService.fetchHighwaybus(fullUrl), object : BaseResponseCallback<HighwaybusReponse> {
            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }

            override fun onFailure(throwable: Throwable) {
                setError(throwable)
            }

            // Copies the response into a HighwaybusDTO. When response.segment is null, a
            // SegmentDTO is still built with every field null, so consumers see an empty segment
            // rather than a null one.
            override fun onSuccess(response: HighwaybusReponse) {
                val highwaybusDTO = HighwaybusDTO(
                    response.departureDate,
                    response.departureName,
                    response.departureParameter,
                    response.arrivalName,
                    response.arrivalParameter,
                    SegmentDTO(
                        response.segment?.departureTime,
                        response.segment?.departureTimeInMinutes,
                        response.segment?.departureBusStopShortName,
                        response.segment?.departureBusStopLongName,
                        response.segment?.departureHighwayBusStopCode,
                        response.segment?.departurePrefCode,
                        response.segment?.departureRegionCode,
                        response.segment?.departureRegionGroupCode,
                        response.segment?.arrivalTime,
                        response.segment?.arrivalTimeInMinutes,
                        response.segment?.arrivalBusStopShortName,
                        response.segment?.arrivalBusStopLongName,
                        response.segment?.arrivalHighwayBusStopCode,
                        response.segment?.arrivalPrefCode,
                        response.segment?.arrivalRegionCode,
                        response.segment?.arrivalRegionGroupCode,
                        response.segment?.price,
                        response.segment?.durationMinutes,
                        response.segment?.stock
                    )
                )
                // Posted before the save starts. Unlike the reroute paths, observers may run
                // before the file is written.
                mHighwaybusSuccess.value = highwaybusDTO

                TransitResultUtils.saveHighwaybusResultAsync(highwaybusDTO, resProvider.context)
            }
        })
    }

    /**
     * isPrevNext has three states: true, false or null (not a prev/next search). When several
     * flags are set, the when below takes the first match, in this order: isReload, isReroute,
     * isRerouteDelay, isPrevNext true, isPrevNext false, then the plain search.
     */
    fun loadApiTransit(bundle: Bundle, stations: HashMap<Int, StationDTO>, isPrevNext: Boolean? = null, isReload: Boolean = false, isReroute: Boolean = false, isRerouteDelay: Boolean = false, isSummaryDisplay: Boolean = true, isShowSuggest: Boolean = true, message: String? = null) {
        val defaultLatLng: LatLng? = MapConstants.defaultLatLng
        val fullUrl: String = UrlUtils.build(
            bundle,
            "https://mob-gw.transit.example/android/api-ver6/TouchAuthAPI"
        )
        // A failed call goes to setError. A call that returns but is not OK goes to
        // handleFailSearchRoute with the response status.
        addSubscription(useCase.apiService.fetchTransit(fullUrl), object : BaseResponseCallback<TransitResponse> {
            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }

            override fun onFailure(throwable: Throwable) {
                setError(throwable)
            }

            override fun onSuccess(response: TransitResponse) {
                if (response.isResultOk()) {
                    // Tags the response with the search type while FC, TM and SR are still in the
                    // Bundle. The later removals leave those three keys alone, so calling
                    // getDateSelectType on the trimmed Bundle gives the same value.
                    response.trainDoc?.condition?.dateSelectType = getDateSelectType(bundle)
                    response.trainDoc?.let {
                        val norikaeModel = EKNorikaeModel()
                        // Set before the removals below. The price parameters are taken from the
                        // Bundle while it still holds FT, TL, SI, FM, NM, NT and FX.
                        norikaeModel.transitParamForPrice = bundle
                        // These keys are removed so that setNorikaeData builds the model from a
                        // Bundle without them.
                        bundle.remove("FT")
                        bundle.remove("TL")
                        bundle.remove("SI")
                        bundle.remove("FM")
                        bundle.remove("NM")
                        bundle.remove("NT")
                        bundle.remove("FX")
                        norikaeModel.setNorikaeData(resProvider.context, it, bundle, stations)
                        // Must be set after setNorikaeData so the flag goes into the model that
                        // every branch below posts.
                        norikaeModel.showSuggest = isShowSuggest

                        when {
                            // A reload only republishes. Nothing is saved, and typeDateSearch is
                            // not updated.
                            isReload -> {
                                mOnReloadSearchRouteSuccess.value = norikaeModel
                            }
                            // Saves the second-resume result first and posts only once the save
                            // completes, so a screen that reads the saved result sees the new one.
                            isReroute -> {
                                TransitResultUtils.saveSecondResumeResultAsync(norikaeModel, resProvider.context)
                                    .thenRun {
                                        mOnRerouteSuccess.value = norikaeModel
                                        typeDateSearch.value = getDateSelectType(norikaeModel.transitParam)
                                    }
                            }
                            // Same save-then-post order as the reroute branch, but into the advice
                            // result.
                            isRerouteDelay -> {
                                AppLog.debug("idReroute: $isRerouteDelay")
                                TransitResultUtils.saveAdviceResultAsync(norikaeModel, resProvider.context)
                                    .thenRun {
                                        mOnSearchRerouteDelaySuccess.value = norikaeModel
                                        typeDateSearch.value = getDateSelectType(norikaeModel.transitParam)
                                    }
                            }
                            // Posted only when the model has arrival/departure entries. With a
                            // null or empty list, the user gets the prev/next-empty error instead
                            // and no flow changes.
                            isPrevNext == true -> {
                                val arrivalDepartureInfoList = norikaeModel.arrivalDepartureInfoList
                                if (arrivalDepartureInfoList != null && !arrivalDepartureInfoList.isEmpty()) {
                                    TransitResultUtils.saveSecondResumeResultAsync(norikaeModel, resProvider.context)
                                        .thenRun {
                                            mOnSearchRouteSuccess.value = norikaeModel
                                            typeDateSearch.value = getDateSelectType(norikaeModel.transitParam)
                                        }
                                } else {
                                    setErrorValue(
                                        resProvider.getString(R.string.data_prev_next_empty_error)
                                    )
                                }
                            }
                            // Posts without saving and without touching typeDateSearch.
                            isPrevNext == false -> {
                                mOnSearchPrevNextCurrentRouteSuccess.value = norikaeModel
                            }
                            else -> {
                                // isSummaryDisplay chooses whether the summary-resume or the
                                // resume result is overwritten. The save is not awaited, so the
                                // flow below can fire before the write ends.
                                if (isSummaryDisplay) {
                                    TransitResultUtils.saveSummaryResumeResultAsync(norikaeModel, resProvider.context)
                                } else {
                                    TransitResultUtils.saveResumeResultAsync(norikaeModel, resProvider.context)
                                }
                                mOnSearchRouteSuccess.value = norikaeModel
                                typeDateSearch.value = getDateSelectType(norikaeModel.transitParam)

                                // Every plain search adds one route history entry and one transit
                                // history entry built from the same stations, so repeated searches
                                // add repeated entries as far as this code goes.
                                val routeBookMark = EKRouteBookMarkModel(stations)
                                RouteHistoryStore.getInstance(resProvider.context).add(routeBookMark)
                                val transitBookMark = EKTransitBookMarkModel(stations, getDateSelectType(bundle), bundle)
                                TransitHistoryStore.getInstance(resProvider.context).add(transitBookMark)
                            }
                        }
                    }

                    // The message is shown even when trainDoc is null or the prev/next list was
                    // empty, because this block runs for every OK response. The delay is 2000 ms
                    // for reroute-delay and 1000 ms otherwise. It runs in viewModelScope, so
                    // clearing the ViewModel cancels a pending toast.
                    message?.let {
                        val timeDelay = if (isRerouteDelay) 2000L else 1000L
                        viewModelScope.launch(Dispatchers.Main) {
                            delay(timeDelay)
                            showToast(it)
                        }
                    }
                } else {
                    handleFailSearchRoute(response.status)
                }
            }
        })
    }

    /**
     * Only isReload, isSummaryDisplay and message reach loadApiTransit; the other flags keep their
     * defaults. Both requests are sent one after the other without waiting on each other.
     * sfStation and stStation must be non-null, or the station map step throws.
     */
    fun searchRoute(
        searchStationData: SearchStationData,
        indexTab: Int,
        isReload: Boolean = false,
        isSummaryDisplay: Boolean = true,
        message: String? = null
    ) {
        /*TransitParams*/
        val transitParams = AltezoUtils.buildAnalyticsBundle(localDataCtrl).apply {
            // Search type 3 is marked by FC "200" (everything else uses "100"); getDateSelectType
            // relies on this to return 3.
            putString(
                "FC",
                if (searchStationData.dateSelectType == 3) "200" else "100"
            )
            putString("NF", "0")
            putString("TR", "1")
            putString("BS", "1")
            putString("ICF", "2")
            putString("COORD", "1")
            putString("SPEC", "DEGREE")
            putString("LDW", "4000")
            putString("SRG", "4000")
            putString("CP", "15")
        }
        /*TransitParams*/

        /*HighwayBusParams*/
        val highwayBusParams = AltezoUtils.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "800")
            putString(
                "departureDate",
                convertMillisToDate(searchStationData.currentTime)
            )
            putString("departureStationCode", searchStationData.sfStation?.code)
            putString("arrivalStationCode", searchStationData.stStation?.code)
        }
        /*HighwayBusParams*/

        searchStationData.bl?.let { transitParams.putString("BL", it) }
        // For each setting, a value in the search's own TransitSettingDTO wins; when it is null,
        // the value comes from the general settings. TU has no fallback, so a null TU is put as
        // null.
        val savedTransitSetting = searchStationData.transitSettingDTO
        transitParams.putString(
            "CV",
            savedTransitSetting?.CV ?: generalSettingsManager.preferences.getBoolean("search_via", true).toString()
        )
        transitParams.putString(
            "DC", savedTransitSetting?.DC
                ?: generalSettingsManager.seatPricePriority.toString()
        )
        transitParams.putString(
            "EP", savedTransitSetting?.EP
                ?: generalSettingsManager.isSpecialExpressPriority().toString()
        )
        transitParams.putString(
            "PN", savedTransitSetting?.PN
                ?: generalSettingsManager.preferences.getInt("search_number", 5).toString()
        )
        // Tab 1 sends "4" when the commuter flag is on and "1" otherwise. Any other tab sends its
        // own index, for example tab 0 gives "0" and tab 2 gives "2".
        transitParams.putString(
            "RP", if (indexTab == 1) {
                if (generalSettingsManager.isCommuterFlagOn()) "4"
                else "1"
            } else {
                indexTab.toString()
            }
        )
        transitParams.putString("TU", savedTransitSetting?.TU)
        transitParams.putString(
            "AIR", savedTransitSetting?.AIR
                ?: generalSettingsManager.preferences.getInt("airlines_priority", 0).toString()
        )
        transitParams.putString(
            "TP", savedTransitSetting?.TP
                ?: generalSettingsManager.walkSpeedPriority.toString()
        )
        // A spot start sends a fixed SF code plus its latitude and longitude instead of a station
        // code. Nearby stations are encoded only when the spot was not auto-searched and has at
        // least one.
        val sfStation = searchStationData.sfStation
        if (sfStation != null && sfStation.isSpot()) {
            transitParams.putString("SF", "10900")
            transitParams.putString("LATF", sfStation.latitude)
            transitParams.putString("LNGF", sfStation.longitude)
            val nearStations = sfStation.nearStations
            if (!sfStation.autoSearch && (nearStations?.size ?: 0) > 0) {
                // Encoded list: count, then code/time pairs in hex per near station
                val nearCode = StringBuilder("00000000")
                val nearName = StringBuilder()
                nearCode.append(
                    String.format(
                        "%04x",
                        nearStations!!.size
                    )
                )
                var split = ""
                // Each name entry is the transport label chosen by the station's transportation
                // index, then ":" and the fare, with entries joined by ";", such as
                // "labelA:120;labelB:200". A null transportation throws, and an index outside
                // means_transportations throws too.
                for (it in nearStations) {
                    // code and time must parse as integers; a non-numeric string makes toInt
                    // throw.
                    val code1Key = String.format(
                        "%04x" + "%04x" + "ffff",
                        it.code?.toInt(),
                        it.time?.toInt()
                    )
                    nearCode.append(code1Key)
                    nearName.append(split)
                    nearName.append(
                        resProvider.getStringArray(R.array.means_transportations)[it.transportation!!]
                    )
                    nearName.append(":")
                    nearName.append(it.fare)
                    split = ";"
                }
                transitParams.putString("VN1", nearCode.toString())
                transitParams.putString("VNK1", nearName.toString())
            }
            // UTF-8 is a charset every Java platform must support, so the empty-string fallback is
            // reached only if encode throws anyway.
            try {
                transitParams.putString(
                    "VNN1",
                    URLEncoder.encode(
                        sfStation.nameFinal,
                        "UTF-8"
                    )
                )
            } catch (e: UnsupportedEncodingException) {
                AppLog.log("UnsupportedEncodingException: $e")
                transitParams.putString("VNN1", "")
            }
        } else {
            transitParams.putString(
                "SF",
                searchStationData.sfStation?.code
            )
        }
        val stStation = searchStationData.stStation
        // Same encoding as the start point, with the destination's fixed ST code and the VN2, VNK2
        // and VNN2 keys.
        if (stStation != null && stStation.isSpot()) {
            transitParams.putString("ST", "10901")
            transitParams.putString("LATT", stStation.latitude)
            transitParams.putString("LNGT", stStation.longitude)
            val nearStations = stStation.nearStations
            if (!stStation.autoSearch && (nearStations?.size ?: 0) > 0) {
                val nearCodeT = StringBuilder("00000000")
                val nearNameT = StringBuilder()
                nearCodeT.append(
                    String.format(
                        "%04x",
                        nearStations!!.size
                    )
                )
                var split = ""
                for (it in nearStations) {
                    val code1Key = String.format(
                        "%04x" + "%04x" + "ffff",
                        it.code?.toInt(),
                        it.time?.toInt()
                    )
                    nearCodeT.append(code1Key)
                    nearNameT.append(split)
                    nearNameT.append(
                        resProvider.getStringArray(R.array.means_transportations)[it.transportation!!]
                    )
                    nearNameT.append(":")
                    nearNameT.append(it.fare)
                    split = ";"
                }
                transitParams.putString("VN2", nearCodeT.toString())
                transitParams.putString(
                    "VNK2",
                    nearNameT.toString()
                )
            }
            try {
                transitParams.putString(
                    "VNN2", URLEncoder.encode(
                        stStation.nameFinal,
                        "UTF-8"
                    )
                )
            } catch (e: UnsupportedEncodingException) {
                AppLog.log("UnsupportedEncodingException: $e")
                transitParams.putString("VNN2", "")
            }
        } else {
            transitParams.putString(
                "ST",
                searchStationData.stStation?.code
            )
        }
        // RB is set when either end is a spot and is left unset otherwise.
        if ((stStation != null && stStation.isSpot()) || (sfStation != null && sfStation.isSpot())) {
            transitParams.putString("RB", "1")
        }
        val date = Calendar.getInstance()
        date.setTimeInMillis(searchStationData.currentTime)
        // Type 3 sends no TM. The hour is read from the current clock, not from currentTime.
        // Between 00:00 and 02:59 the date goes back one day. Calendar is lenient, so on March 1
        // the day becomes 0 and rolls to the last day of February.
        if (searchStationData.dateSelectType == 3) {
            // Before 3 a.m. the search still belongs to the previous day
            val hourOfDay = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
            if (hourOfDay in 0..2) {
                date[Calendar.DAY_OF_MONTH] = date[Calendar.DAY_OF_MONTH] - 1
            }
            transitParams.putString(
                "SR",
                searchStationData.dateSelectType.toString()
            )
        } else if (searchStationData.dateSelectType == 2) {
            // Type 2 always sends time "0300" and SR "3". getDateSelectType needs both to return
            // 2.
            transitParams.putString("TM", "0300")
            transitParams.putString("SR", "3")
        } else {
            // Types 0 and 1 send the chosen time as HHmm and the type itself as SR.
            transitParams.putString(
                "TM",
                AltezoUtils.formatCalendar(date, "HHmm", false)
            )
            transitParams.putString(
                "SR",
                searchStationData.dateSelectType.toString()
            )
        }
        // DT is written after any day shift above, so type 3 just after midnight carries the
        // previous day's date.
        transitParams.putString(
            "DT",
            AltezoUtils.formatCalendar(date, "yyyyMMdd", false)
        )

        // Premium users only. Omakase follows the search's own setting when given, else the
        // general setting. SG changes only with whether SR is "1".
        if (isUserPremium()) {
            val isOmakaseAdvice =
                searchStationData.transitSettingDTO?.isOmakaseEnabled ?: generalSettingsManager.isOmakaseAdvice()
            if (isOmakaseAdvice) {
                if (transitParams.containsKey("SR") &&
                    transitParams.getString("SR") == "1"
                ) {
                    transitParams.putString("SG", "0000001011111110")
                } else {
                    transitParams.putString("SG", "0000001011111100")
                }
                transitParams.putString(
                    "SA",
                    "000000050000000400010001000100010001000100310000"
                )
            }
            // With the commuter flag on, CS lists the commuter keys joined by ":". If dataCtrl is
            // null or not auth type two, the list is empty and CS is "". With the flag off, CS is
            // removed from the Bundle.
            if (generalSettingsManager.isCommuterFlagOn()) {
                val commuters: ArrayList<CommuteDTO>
                val commuterTmp = generalSettingsManager.dataCtrl
                if (commuterTmp != null && commuterTmp.isAuthTypeTwo()) {
                    commuters = generalSettingsManager.commuterList
                } else {
                    commuters = ArrayList<CommuteDTO>()
                }
                transitParams.putString(
                    "CS", commuters.joinToString(":") { it.commuterRegistKey }
                )
            } else {
                transitParams.remove("CS")
            }
        }
        // Via stations map to SV1–SV3 by position. SV3 is written only when the list has exactly
        // three entries.
        if (searchStationData.svStation.isNotEmpty()) {
            transitParams.putString(
                "SV1",
                searchStationData.svStation.first()?.code
            )
        }
        if (searchStationData.svStation.size >= 2) {
            transitParams.putString(
                "SV2",
                searchStationData.svStation[1]?.code
            )
        }
        if (searchStationData.svStation.size == 3) {
            transitParams.putString(
                "SV3",
                searchStationData.svStation[2]?.code
            )
        }
        // Keys 1 and 2 hold the start and destination, and 3–5 hold the via stations in order. A
        // null start, destination or via entry makes !! throw before any request is sent.
        val stationList: HashMap<Int, StationDTO> = HashMap<Int, StationDTO>()
        stationList[1] = searchStationData.sfStation!!
        stationList[2] = searchStationData.stStation!!
        if (searchStationData.svStation.isNotEmpty()) {
            stationList[3] = searchStationData.svStation.first()!!
        }
        if (searchStationData.svStation.size >= 2) {
            stationList[4] = searchStationData.svStation[1]!!
        }
        if (searchStationData.svStation.size == 3) {
            stationList[5] = searchStationData.svStation[2]!!
        }
        loadApiTransit(
            transitParams,
            stationList,
            isReload = isReload,
            isSummaryDisplay = isSummaryDisplay,
            message = message
        )

        // The highway-bus request is sent right after the transit request, with its own Bundle.
        // Its result goes to highwaybusSuccess separately.
        loadApiHighwaybus(highwayBusParams)
    }
}
