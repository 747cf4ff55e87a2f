/*
 * Collects the stations of one or more lines and turns them into a sorted cell list with index
 * headers for a station picker. searchStation sends one detail request per usable line code and
 * zips them through addZipSubscription, so a single callback sees all the responses.
 * setListStationCell then groups the merged stations by the first character of their ruby.
 * setStationsAdapter skips the network and replaces the list with plain station cells.
 */
package com.altezo.android.viewmodel

import api.ListLoadCallback
import app.api.GenericApiHolder
import app.data.UserSessionStore
import app.history.CommonUtils as RequestUtils
import app.history.ResourceStrings
import app.transit.ui.BaseViewModel
import util.UrlBuilder as UrlUtils
import com.altezo.android.model.report.EKReportStationCell
import com.altezo.android.model.report.EKReportStationCellIndex
import com.altezo.android.model.report.EKReportStationCellStation
import com.altezo.android.model.response.LineDetailsResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ReportSelectStationViewModel  (
    private val localDataCtrl: UserSessionStore,
    private val useCase: GenericApiHolder,
    resProvider: ResourceStrings,
) : BaseViewModel(localDataCtrl,resProvider) {

    private val _onGetStationSuccess = MutableStateFlow<List<EKReportStationCell>>(ArrayList())
    val onGetStationSuccess: StateFlow<List<EKReportStationCell>>
        get() = _onGetStationSuccess

    fun searchStation(lineIds: List<String>) {
        // An empty input returns without a request, an error or a loading change.
        if (lineIds.isEmpty()) {
            return
        }
        val lineDetailRequests = lineIds
            .filter{!it.startsWith("0") && !it.isEmpty()}
            .map {
                val bundle = RequestUtils.buildAnalyticsBundle(this.localDataCtrl)
                bundle.putString("FC", "9025")
                bundle.putString("lineCode", it)
                bundle.putString("detail", "1")

                val newUrl = UrlUtils.build(bundle, "https://gateway.example/android/api-ver6/TouchAuthAPI")
                useCase.apiService.getLineDetails(newUrl)
            }

        addZipSubscription(
            lineDetailRequests,
            object: ListLoadCallback<LineDetailsResponse> {
                override fun onSuccess(response: List<LineDetailsResponse>) {
                    val rawStationList = mutableListOf<LineDetailsResponse.LineDetailsDTO.Train.Station>()
                    // Responses with a nonzero status are skipped one by one, so the others still
                    // add their stations. Only the first train of the first line detail is read.
                    response.forEach  { resp ->
                        if (resp.status == 0) {
                            val resultStation =  resp.lineDetails?.firstOrNull()?.train?.firstOrNull()?.stationList ?: emptyList()
                            rawStationList.addAll(resultStation)
                        }
                    }
                    // Sorting before removing duplicates means that, for a code found on several
                    // lines, the entry with the smallest ruby is kept, because sortedBy is stable
                    // and distinctBy keeps the first match.
                    val processed = rawStationList
                        // 1 sắp xếp
                        .sortedBy { station -> station.ruby }
                        // 2 xoá dup dạng stream
                        .distinctBy { station -> station.code }
                    this@ReportSelectStationViewModel.setListStationCell(
                        processed
                    )
                }

                override fun onFailure(throwable: Throwable) {
                    this@ReportSelectStationViewModel.setError(throwable)
                }

                override fun onLoading(isLoading: Boolean) {
                    this@ReportSelectStationViewModel.setLoading(isLoading)
                }
            }
        )
    }

    private fun setListStationCell(stationList: List<LineDetailsResponse.LineDetailsDTO.Train.Station>) {
        // An empty result leaves the previous list published.
        if (stationList.isEmpty()) {
            return
        }
        val list: MutableList<EKReportStationCell> =
            ArrayList()
        var lastInitial = ""
        // Relies on the list being sorted by ruby, so each first character forms one run. Example:
        // rubies aa, ab and ba give header a, two stations, header b, then one station.
        stationList.forEach { station ->
            val prefix = station.ruby.substring(0, 1)
            if (lastInitial != prefix) {
                val indexHeader = EKReportStationCellIndex(prefix)
                list.add(indexHeader)
                lastInitial = prefix
            }
            val stationCell = EKReportStationCellStation(station.name, station.ruby, station.code)
            list.add(stationCell)
        }
        _onGetStationSuccess.value = list
    }

    fun setStationsAdapter(rawStations: List<Pair<String,String>>) {
        // Each pair is read as code, then name. The cells get an empty ruby and no index headers.
        _onGetStationSuccess.value = rawStations.map {(code, name) ->
            EKReportStationCellStation(name, "", code)
        }
    }

}
