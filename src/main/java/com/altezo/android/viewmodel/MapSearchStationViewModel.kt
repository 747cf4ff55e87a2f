/*
 * Runs a nearby-station request for a map position and exposes the candidate stations and the
 * selected station as state flows. Each getNearStation call clears the list, takes a new search
 * number, builds a request bundle and subscribes through the inherited addSubscription. Success
 * and failure callbacks from older searches are ignored. A good answer fills the list from the
 * first candidate group and preselects its first station. setStationSelected lets the UI replace
 * that choice, and saveStation writes to the station history loaded at construction.
 */
package com.altezo.android.viewmodel

import api.BaseResponseCallback
import app.api.TouchAuthRequester
import app.data.UserSessionStore
import app.history.CommonUtils as RequestUtils
import app.history.ResourceStrings
import app.history.StationHistory
import com.altezo.android.model.EKStationDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.model.response.NearStationResponse
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MapSearchStationViewModel(
    private val useCase: TouchAuthRequester,
    private val localDataCtrl: UserSessionStore,
    resProvider: ResourceStrings,
    private val stationHistoryManager: StationHistory,
) : GeoCoderViewModel(resProvider, localDataCtrl) {

    private val _stationSelected = MutableStateFlow<EKStationDTO?>(null)
    val stationSelected: StateFlow<EKStationDTO?> get() = _stationSelected

    /**
     * This is nullable because it is assigned the response's station field, which may be null. An
     * empty list means no result has arrived yet or a search is running.
     */
    private val _nearStationList = MutableStateFlow<List<EKStationDTO>?>(emptyList())
    val nearStationList: StateFlow<List<EKStationDTO>?> get() = _nearStationList

    /** The number of the latest search: an earlier search's answer that comes after it is dropped. */
    private var searches = 0

    init { stationHistoryManager.load() }

    // typeSearch 0 sends RB 0, 1 sends RB 2; any other value leaves RB unset
    fun getNearStation(latLng: LatLng, typeSearch: Int) {
        // The list is cleared before the request so the old list is not shown during the new
        // search. stationSelected is not cleared and keeps the previous pick.
        _nearStationList.value = emptyList()
        // Example: two quick calls get search numbers 1 and 2. If the answer to search 1 arrives
        // later, 1 != 2 and it is dropped.
        val search = ++searches

        val locationFrom = RequestUtils.toLocationJPData(latLng.latitude, latLng.longitude)
        val params = RequestUtils.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "102")
            putString("AN", "-1")
            putString("CHAR", "2")
            when(typeSearch) {
                0 -> putString("RB", "0")
                1 -> putString("RB", "2")
            }
            putString("LATF", locationFrom.lat)
            putString("LNGF", locationFrom.lng)
        }

        addSubscription(
            useCase.touchAuth(params),
            object : BaseResponseCallback<NearStationResponse> {
                override fun onFailure(throwable: Throwable) {
                    if (search != searches) return
                    setError(throwable)
                }
                override fun onLoading(isLoading: Boolean) {
                    setLoading(isLoading)
                }
                override fun onSuccess(response: NearStationResponse) {
                    if (search != searches) return
                    // This needs both an OK result flag and at least one candidate group.
                    // Otherwise the list stays empty from the reset and no error is raised.
                    if(response.trainDoc?.isResultOk() == true && response.trainDoc?.stationSelectionList?.candidateStationList?.isNotEmpty() == true) {
                        // Only the first candidate group's stations are used. The list becomes
                        // null if that group has no station field.
                        _nearStationList.value = response.trainDoc?.stationSelectionList?.candidateStationList?.get(0)?.station
                        if(_nearStationList.value?.isNotEmpty() == true) {
                            // The first station becomes the selection and replaces any earlier
                            // pick, including one made through setStationSelected.
                            _stationSelected.value = _nearStationList.value!![0]
                        }
                    }
                }
            },
        )
    }

    fun saveStation(stationDTO: StationDTO) {
        stationHistoryManager.addEntry(stationDTO)
    }

    fun setStationSelected(data: EKStationDTO) {
        _stationSelected.value = data
    }
}
