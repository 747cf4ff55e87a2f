/*
 * Builds a congestion and traffic report message from the user's selections and station data,
 * sends it as a request, and exposes success as a StateFlow. sentReport assembles the text, logs
 * it, puts it encoded into a parameter bundle, builds the request URL and subscribes with a
 * callback. The callback passes loading and error state to BaseViewModel and sets
 * onSentDoneSuccess only on a successful status.
 */
package com.altezo.android.viewmodel

import android.net.Uri
import api.BaseResponseCallback
import app.api.GenericApiHolder
import app.data.UserSessionStore
import app.history.CommonUtils as RequestUtils
import app.history.MapConstants
import app.history.ResourceStrings
import app.transit.ui.BaseViewModel
import app.ui2.AppUiUtils
import com.altezo.android.R
import com.altezo.android.model.response.SentReportLineResponse
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import util.UrlBuilder as PainterResources

class SentReportViewModel(
        private val useCase: GenericApiHolder,
        private val localDataCtrl: UserSessionStore,
        private val resourceProvider: ResourceStrings
) : BaseViewModel(localDataCtrl, resourceProvider) {

    /**
     * Both arrays are read once at construction; the defaults index into them, so the congestion
     * array needs at least two items and the traffic array at least one.
     */
    var listCongestion: Array<String> = resourceProvider.getStringArray(R.array.congestion_report_items)
    var listTraffic: Array<String> = resourceProvider.getStringArray(R.array.traffic_report_items)

    /**
     * Starts false and is only ever set to true, so once true a later successful send emits no new
     * value.
     */
    private val _sentDone = MutableStateFlow(false)
    val onSentDoneSuccess: StateFlow<Boolean> = _sentDone

    fun getCongestionDefault(): String = listCongestion[1]

    fun getTrafficDefault(): String = listTraffic[0]

    fun sentReport(
            congestion: String?,
            traffic: String?,
            line: String,
            direction: String,
            stationName: String,
            lineId: String
    ) {
        // Spaces in the line name become slashes, e.g. "A B" becomes "A/B".
        val cleanText = line.replace(" ", "/")

        val congestionText =
                " ${resourceProvider.stringParam(R.string.congestion_link)} ${resourceProvider.stringParam(R.string.congestion_hashtag)} #e$lineId"

        val title1 = resourceProvider.stringParam(R.string.congestion_title)
        val title2 = resourceProvider.stringParam(R.string.congestion_traffic_name)

        // Items left at "選択しない" are not written into the message
        val congestionPart = if ("選択しない" == congestion) " " else "$title1:$congestion "
        // A null selection is not equal to the skip text, so it is written as "title:null ".
        val trafficPart = if ("選択しない" != traffic) "$title2:$traffic " else " "

        // The message order is line, direction, station with the nearby suffix, the selected
        // parts, then the link and hashtag suffix.
        val fullMessage = "$cleanText $direction ${stationName}${resourceProvider.stringParam(R.string.nearby)} $congestionPart$trafficPart$congestionText"

        AppUiUtils.requireObjectSelf(fullMessage)

        val param = RequestUtils.buildAnalyticsBundle(localDataCtrl)
        param.putString("FC", "1103")
        // Uri.encode percent-encodes the message so spaces, '#' and ':' stay intact inside the
        // query.
        param.putString("message", Uri.encode(fullMessage))
        val defaultLatLng: LatLng = MapConstants.defaultLatLng

        val baseUrl = "https://mob-gw.railway.example/android/api-ver6"
        val url = PainterResources.build(param, "$baseUrl/TouchRailwayAuthAPI")

        addSubscription(
                useCase.apiService.sendTouchAuth(url),
                object : BaseResponseCallback<SentReportLineResponse> {
                    override fun onSuccess(response: SentReportLineResponse) {
                        AppUiUtils.requireStringSelfAlt("CheckDatabaseResponse: ${response.status}")
                        if (response.isStatusSuccessful()) {
                            // Inside this branch the assigned value is always true.
                            _sentDone.value = response.isStatusSuccessful()
                        }
                    }

                    override fun onLoading(isLoading: Boolean) {
                        setLoading(isLoading)
                    }

                    // A failure leaves the sent flag unchanged.
                    override fun onFailure(throwable: Throwable) {
                        setError(throwable)
                        AppUiUtils.requireStringSelfAlt("CheckDatabaseResponse: ${throwable.message}")
                    }
                }
        )
    }
}
