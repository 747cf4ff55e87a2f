/*
 * Backs a screen where the user picks a place and stores it as home, work or school. The
 * constructor loads the station and spot histories into flows once. getNearStation fetches nearby
 * train stations or bus stops from the server. loadMyPlaceWithType and updatePlaceSelected set the
 * current place in myPlace. savePlace and removePlace read the stored place set from the session
 * store, change one slot and write the whole set back. isLocationExistInData checks myPlace
 * against the histories and the nearby lists. Place types are 0 home, 1 work and 2 school
 * throughout.
 */
package com.altezo.android.viewmodel

import android.os.Bundle
import api.BaseResponseCallback
import app.api.TouchAuthRequester
import app.data.UserSessionStore
import app.history.CommonUtils as RequestUtils
import app.history.ResourceStrings
import app.history.SpotHistory
import app.history.StationHistory
import app.home.place.PlaceStore
import com.altezo.android.R
import com.altezo.android.model.EKStationDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.model.response.NearStationResponse
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class HomePlaceViewModel(
    private val useCase: TouchAuthRequester,
    private val localDataCtrl: UserSessionStore,
    spotHistoryManager: SpotHistory,
    stationHistoryManager: StationHistory,
    private val resProvider: ResourceStrings,
    private val myPlaceManager: PlaceStore
) : GeoCoderViewModel(resProvider, localDataCtrl) {

    private val _myPlace = MutableStateFlow<StationDTO?>(null)
    private val _dataHis = MutableStateFlow<List<StationDTO>>(listOf())
    private val _dataSpotHis = MutableStateFlow<List<StationDTO>>(listOf())
    /**
     * Turns true after the first server answer, whether it succeeded or failed, and is never reset
     * to false here.
     */
    private val _isDataLoaded = MutableStateFlow(false)
    private val _nearStationList = MutableStateFlow<List<EKStationDTO>>(listOf())
    private val _nearBusStopList = MutableStateFlow<List<EKStationDTO>>(listOf())
    /**
     * Flipped by switchModeEdit, so each call alternates it between false and true.
     */
    private val _modeEditCompleted = MutableStateFlow(false)

    /**
     * Histories are read once at construction. Later changes in either history manager are not
     * reflected in these flows.
     */
    init {
        stationHistoryManager.load()
        spotHistoryManager.load()
        _dataHis.value = stationHistoryManager.entries
        _dataSpotHis.value = spotHistoryManager.entries
    }

    /* List of history spot which user searched. */
    val historySpotData: StateFlow<List<StationDTO>> get() = _dataSpotHis

    /* List of history station which user searched. */
    val historyStationData: StateFlow<List<StationDTO>> get() = _dataHis

    /* Monitor edit mode is changed. */
    val modeEditCompleted: StateFlow<Boolean> get() = _modeEditCompleted

    /* Place currently selected by the user. */
    val myPlace: StateFlow<StationDTO?> get() = _myPlace

    /* Contain bus stop near place. */
    val nearBusStopList: StateFlow<List<EKStationDTO>> get() = _nearBusStopList

    /* Contain train station near place. */
    val nearStationList: StateFlow<List<EKStationDTO>> get() = _nearStationList

    /* Check data is loaded from server. */
    val isDataLoaded: StateFlow<Boolean> get() = _isDataLoaded

    // Fetch train stations or bus stops near the given position
    fun getNearStation(latLng: LatLng, typeSearch: Int) {
        // Fetches only while both nearby lists are empty. Once a result fills either list, later
        // calls for either type send no request.
        if (_nearStationList.value.isEmpty() && _nearBusStopList.value.isEmpty()) {
            val locationJP = RequestUtils.toLocationJPData(latLng.latitude, latLng.longitude)
            val bundle = RequestUtils.buildAnalyticsBundle(localDataCtrl).apply {
                putString("FC", "102")
                putString("AN", "-1")
                putString("CHAR", "2")
                putString("PN", "20")
                // Any typeSearch other than 0 or 1 leaves RB unset, and onSuccess then stores
                // nothing.
                if (typeSearch == 0) {
                    putString("RB", "0") // 0:Train
                } else if (typeSearch == 1) {
                    putString("RB", "2") // 2:Bus
                }
                putString("LATF", locationJP.lat)
                putString("LNGF", locationJP.lng)
            }

            // The callback below receives the loading state, the parsed response or the failure
            // for this request.
            addSubscription(
                useCase.touchAuth(bundle),
                object : BaseResponseCallback<NearStationResponse> {
                    override fun onSuccess(response: NearStationResponse) {
                        // Only an OK result with a non-empty candidate list is used, and only the
                        // first candidate's stations are kept. For example, typeSearch 1 fills
                        // _nearBusStopList and leaves _nearStationList empty.
                        if (response.trainDoc?.isResultOk() == true) {
                            response.trainDoc?.stationSelectionList?.candidateStationList?.let {
                                if (it.isNotEmpty()) {
                                    when (typeSearch) {
                                        0 -> _nearStationList.value =
                                            response.trainDoc?.stationSelectionList?.candidateStationList!![0].station
                                        1 -> _nearBusStopList.value =
                                            response.trainDoc?.stationSelectionList?.candidateStationList!![0].station
                                    }
                                }
                            }

                        }
                        // Set even when the response was not OK or had no candidates, so observers
                        // can stop waiting.
                        _isDataLoaded.value = true
                    }

                    override fun onFailure(throwable: Throwable) {
                        _isDataLoaded.value = true
                        // Failure marks the data as loaded and passes the error to the base class.
                        setError(throwable)
                    }

                    override fun onLoading(isLoading: Boolean) {
                        setLoading(isLoading)
                    }

                }
            )
        }
    }

    /**
     * Checks whether the selected place is in the histories or the nearby lists
     */
    fun isLocationExistInData(): Boolean {
        // With no selected place nothing can match, so the lookups are skipped.
        if (myPlace.value == null) return false
        val locationExistHis =
            _dataHis.value.firstOrNull { it.getCustomId() == myPlace.value?.getCustomId() }
        val locationExistSpotHis =
            _dataSpotHis.value.firstOrNull { it.getCustomId() == myPlace.value?.getCustomId() }
        // Nearby entries are matched by their code against the place's custom id, while history
        // entries compare custom ids on both sides.
        val locationExistNearStationList =
            nearStationList.value.firstOrNull { it.code == myPlace.value?.getCustomId() }
        val locationExistNearBusStopList =
            nearBusStopList.value.firstOrNull { it.code == myPlace.value?.getCustomId() }
        return (locationExistHis != null ||
                locationExistSpotHis != null ||
                locationExistNearStationList != null ||
                locationExistNearBusStopList != null)
    }

    /**
     * An unknown placeType leaves myPlace as it was.
     */
    fun loadMyPlaceWithType(placeType: Int) {
        when (placeType) {
            // 0: home, 1: work, 2: school
            0 -> _myPlace.value = myPlaceManager.getHome2()
            1 -> _myPlace.value = myPlaceManager.getWork2()
            2 -> _myPlace.value = myPlaceManager.getSchool2()
        }
    }

    /* Remove a specific saved place */
    fun removePlace(placeType: Int) {
        // Reads the whole stored place set and clears one slot. An unknown type writes the set
        // back unchanged.
        val myPlaceTemp = localDataCtrl.getMyPlace()
        when (placeType) {
            0 -> myPlaceTemp.home = null
            1 -> myPlaceTemp.work = null
            2 -> myPlaceTemp.school = null
        }
        // Persist the change
        localDataCtrl.setMyPlace(myPlaceTemp)
    }

    /* Save the selected place as home, work or school.
    * @placeType was set from UI itself.
    * */
    fun savePlace(placeType: Int) {
        // Stores the current myPlace, which may be null and would then clear that slot. An unknown
        // type shows no toast and writes the set back unchanged.
        val myPlaceTemp = localDataCtrl.getMyPlace()
        when (placeType) {
            0 -> {
                myPlaceTemp.home = _myPlace.value
                showToast(resProvider.getString2(R.string.msg_set_home_address_success))
            }
            1 -> {
                myPlaceTemp.work = _myPlace.value
                showToast(resProvider.getString2(R.string.msg_set_work_address_success))
            }
            2 -> {
                myPlaceTemp.school = _myPlace.value
                showToast(resProvider.getString2(R.string.msg_set_school_address_success))
            }
        }
        // Persist the change
        localDataCtrl.setMyPlace(myPlaceTemp)
    }

    fun switchModeEdit() {
        // Each call inverts the current value, so two calls return it to where it started.
        _modeEditCompleted.value = !_modeEditCompleted.value
    }


    /* Select a place and re-emit the history lists. */
    fun updatePlaceSelected(stationDTO: StationDTO) {
        // Only update when a different place is selected
        if (stationDTO.getCustomId() != _myPlace.value?.getCustomId()) {
            // When no place is selected yet, any stationDTO with a non-null custom id counts as
            // different and is taken.
            _myPlace.value = stationDTO
            _dataHis.value = _dataHis.value
            _dataSpotHis.value = _dataSpotHis.value
        }
    }
}
