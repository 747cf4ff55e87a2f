/*
 * Reads a saved transit result from storage, turns it into a list of RouteInfo rows and exposes
 * that list as a StateFlow. It also deletes saved results by kind number through
 * TransitResultUtils.
 */
package com.altezo.android.viewmodel

import app.compose.theme.TransitResultUtils
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.transit.ui.BaseViewModel
import com.altezo.android.model.RouteInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SelectRouteViewModel(
    localDataCtrl: UserSessionStore,
    private val provider: ResourceStrings
) : BaseViewModel(localDataCtrl, provider) {

    private val _listRouteInfoSuccess = MutableStateFlow<List<RouteInfo>>(emptyList())
    val listRouteInfoSuccess: StateFlow<List<RouteInfo>> = _listRouteInfoSuccess

    fun clearDataSave() {
        TransitResultUtils.deleteSavedResult(1, provider.context)
    }

    fun deleteFileAdvice() {
        TransitResultUtils.deleteSavedResult(3, provider.context)
    }

    fun loadData() {
        // If nothing is saved, the list keeps its previous value; if the saved result has no info
        // list, an empty list is published.
        TransitResultUtils.loadSavedResult(1, provider.context) ?.let {
            val savedList = ArrayList<RouteInfo>()
            it.arrivalDepartureInfoList?.let { infoList ->
                for (info in infoList) {
                    var departure = ""
                    var arrival = ""
                    // If several entries share a type, the last one wins, and a type with no entry
                    // leaves an empty string.
                    for (timeInfo in info.arrivalDepartureTime) {
                        if (timeInfo.a.type == "arrival") {
                            arrival = timeInfo.time.getTime()
                        } else if (timeInfo.a.type == "departure") {
                            departure = timeInfo.time.getTime()
                        }
                    }
                    savedList.add(RouteInfo(
                        departure,
                        arrival,
                        info.time!!.getTimeFormat(provider.context),
                        info.a.type == "current"
                    ))
                }
            }
            _listRouteInfoSuccess.value = savedList.toList()
        }
    }

}
