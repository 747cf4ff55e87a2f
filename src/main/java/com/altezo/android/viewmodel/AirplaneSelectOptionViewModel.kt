/*
 * Loads the airport list for a date and exposes the principal airports, the distinct areas and the
 * airport the user picked, all as StateFlows. getAirplaneTimeTable builds the request parameters
 * and subscribes. On a positive result it fills the principal list, keeps the "all" list in
 * allAirportData and derives the areas from it. findAirportByArea filters that kept list, so it
 * returns an empty list until a successful load. setSelectedOption only stores the choice.
 */
package com.altezo.android.viewmodel

import api.BaseResponseCallback
import app.api.ApiServiceHolder
import app.data.UserSessionStore
import app.history.CommonUtils as AltezoUtils
import app.history.ResourceStrings
import app.transit.ui.BaseViewModel
import util.formatTimestamp
import com.altezo.android.model.AirportDTO
import com.altezo.android.model.response.AirportListResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AirplaneSelectOptionViewModel(
    private val localDataCtrl: UserSessionStore,
    provider: ResourceStrings,
    private val airplaneUseCase: ApiServiceHolder
) : BaseViewModel(localDataCtrl = localDataCtrl, resProvider = provider) {
    private val _listArea = MutableStateFlow<List<AirportDTO.AirportArea>>(emptyList())
    val listArea: StateFlow<List<AirportDTO.AirportArea>> = _listArea
    private val _listMajorAirport = MutableStateFlow<List<AirportDTO>>(emptyList())
    val listMajorAirport: StateFlow<List<AirportDTO>> = _listMajorAirport
    private val _selectedOption = MutableStateFlow<AirportDTO?>(null)
    val selectedOption: StateFlow<AirportDTO?> = _selectedOption

    /**
     * The "all" group from the last successful response; it is null before any load or when the
     * response has no such group.
     */
    private var allAirportData: AirportListResponse.AirportListItem? = null

    fun setSelectedOption(data: AirportDTO) {
        _selectedOption.value = data
    }

    /**
     * A linear scan that keeps response order; for example airports A (area "1"), B ("2") and C
     * ("1") queried with "1" give [A, C].
     */
    fun findAirportByArea(areaCode: String): List<AirportDTO> {
        val result = mutableListOf<AirportDTO>()
        allAirportData?.airport?.forEach {
            if (it.area?.code == areaCode) {
                result.add(it)
            }
        }
        return result
    }

    fun getAirplaneTimeTable(dateTime: Long){
        val params = AltezoUtils.buildAnalyticsBundle(localDataCtrl = localDataCtrl).apply {
            putString("FC", "701")
            // Formatted with the pattern yyyyMMdd, so only the day part of dateTime reaches the
            // request.
            putString("DT", formatTimestamp(dateTime, "yyyyMMdd"))
            putString("RP", "2")
        }

        addSubscription(
            airplaneUseCase.getAllAirportList(params),
            object : BaseResponseCallback<AirportListResponse> {
                override fun onSuccess(response: AirportListResponse) {
                    // isResultOk is reached only through a nullable trainDoc; a false or null
                    // result leaves every flow and allAirportData unchanged and sets no error.
                    val tickerStatus = response.trainDoc?.isResultOk()
                    if (tickerStatus != null && tickerStatus) {
                        // A missing "principal" group gives an empty list, and a missing "all"
                        // group nulls allAirportData, which leaves the area list empty as well.
                        _listMajorAirport.value =
                            response.trainDoc?.timetableAirportInfo?.airportList?.find { it.type == "principal" }?.airport
                                ?: emptyList()
                        allAirportData =
                            response.trainDoc?.timetableAirportInfo?.airportList?.find { it.type == "all" }
                        val areaList = mutableListOf<AirportDTO.AirportArea>()
                        allAirportData?.airport?.forEach {
                            val area = it.area
                            if (area != null) {
                                // Removes duplicates by area code and keeps the first occurrence,
                                // so area codes 1, 2, 1 become [1, 2] in that order.
                                if (areaList.none { selectedArea -> selectedArea.code == area.code }) {
                                    areaList.add(area)
                                }
                            }
                        }
                        _listArea.value = areaList
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    setError(throwable)
                }

                override fun onLoading(isLoading: Boolean) {
                    setLoading(isLoading)
                }
            }
        )
    }
}
