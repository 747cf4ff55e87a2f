/*
 * Fetches the directions of a line at a station and flattens them into one list of cells for a
 * selection screen. searchDirection checks the station code, builds the request URL from the
 * session's base bundle and hands the call to addSubscription. The callback publishes the result,
 * reports failures through setError and forwards the loading state.
 */
package com.altezo.android.viewmodel

import api.BaseResponseCallback
import app.api.GenericApiHolder
import app.data.UserSessionStore
import app.history.CommonUtils as RequestUtils
import app.history.ResourceStrings
import app.transit.ui.BaseViewModel
import util.UrlBuilder as UrlUtils
import com.altezo.android.model.report.EKReportDirectionCell
import com.altezo.android.model.report.EKReportDirectionCellDirection
import com.altezo.android.model.report.EKReportDirectionCellLine
import com.altezo.android.model.response.NewTrainLineDirectionsResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

class ReportSelectDirectionViewModel(
    private val useCase: GenericApiHolder,
    private val localDataCtrl: UserSessionStore,
    resProvider: ResourceStrings
) : BaseViewModel(localDataCtrl,resProvider) {
    private val _onGetReportSuccess = MutableStateFlow<List<EKReportDirectionCell>>(ArrayList<EKReportDirectionCell>())
    val onGetReportSuccess: StateFlow<List<EKReportDirectionCell>>
        get() = _onGetReportSuccess

    fun searchDirection(lineName: String?, oldLineId: String?, stationCode: String) {
        // An empty station code raises a generic error and sends no request.
        if (stationCode.isEmpty()) {
            setError(Throwable())
            return
        }
        val bundle = RequestUtils.buildAnalyticsBundle(this.localDataCtrl)
        bundle.putString("FC", "9024")
        // The key is sent as lowercase sf.
        bundle.putString("SF".lowercase(Locale.ROOT), stationCode)
        // A null or empty old line id is left out of the request.
        if (oldLineId != null && oldLineId.isNotEmpty()) {
            bundle.putString("oldLineCode", oldLineId)
        }
        val newUrl = UrlUtils.build(bundle, "https://gateway.example/android/api-ver6/TouchAuthAPI")
        addSubscription(
            useCase.apiService.getLineDirections(newUrl),
            object : BaseResponseCallback<NewTrainLineDirectionsResponse> {
                override fun onFailure(throwable: Throwable) {
                    setError(throwable)
                }

                override fun onLoading(isLoading: Boolean) {
                    setLoading(isLoading)
                }

                override fun onSuccess(response: NewTrainLineDirectionsResponse) {
                    // A nonzero status publishes nothing and raises no error, so the previous list
                    // stays in place.
                    if (response.status == 0) {
                        val directions = ArrayList<EKReportDirectionCell>()
                        // Each direction group yields one line header cell followed by one cell
                        // per direction, so two groups with two directions each give six cells. A
                        // missing directionData publishes an empty list.
                        response.response?.directionData?.let{ directionData ->
                            directionData.forEach {
                                // A lineName passed in by the caller labels every group and
                                // overrides each group's own oldLineName. Null direction names and
                                // null codes become empty strings.
                                val lineDifText = lineName ?: it.oldLineName ?: ""
                                directions.add(EKReportDirectionCellLine(lineDifText))
                                it.direction?.forEach {  direction ->
                                    directions.add(EKReportDirectionCellDirection(lineDifText,it.oldLineCode ?: "" , direction?: ""))
                                }
                            }
                        }
                        _onGetReportSuccess.value = directions
                    }
                }

            }
        )
    }

}
