/*
 * Loads traffic notices for the lines a caller asks about. `getTrafficDetails` builds an analytics
 * bundle, sends it through touchAuthCheck, and publishes the result into `lineTraffic`. That flow
 * stays null until the first successful, non-empty response. Loading and failure callbacks are
 * forwarded to the base class, and `formatTime` reformats timestamps for display.
 */
package com.altezo.android.viewmodel

import android.os.Bundle
import api.BaseResponseCallback
import app.api.TouchAuthCheckRequester
import app.data.UserSessionStore
import app.history.CommonUtils as AltezoUtils
import app.history.ResourceStrings
import app.transit.ui.BaseViewModel
import com.altezo.android.R
import com.altezo.android.model.LineTrafficDTO
import com.altezo.android.model.response.LineTrafficResponse
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NoticeTrafficViewModel(
    private val useCase: TouchAuthCheckRequester,
    private val localDataCtrl: UserSessionStore,
    resourceProvider: ResourceStrings
) : BaseViewModel(localDataCtrl, resourceProvider) {

    // Traffic entries for the requested lines
    private val _lineTraffic = MutableStateFlow<List<LineTrafficDTO>?>(null)
    val lineTraffic: StateFlow<List<LineTrafficDTO>?> = _lineTraffic


    /**
     * Formats input string (expected yyyyMMddHHmm) to MM/dd HH:mm.
     */
    fun formatTime(input: String): String {
        val inputFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmm")
        val outputFormatter = DateTimeFormatter.ofPattern("MM/dd HH:mm")
        // Builds both formatters on every call. Input that is not exactly a 12-digit yyyyMMddHHmm
        // value throws a DateTimeParseException to the caller.
        return LocalDateTime.parse(input, inputFormatter).format(outputFormatter)
    }

    fun getTrafficDetails(lineCodes: String) {
        val param: Bundle = AltezoUtils.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "9009")
            putString("line", lineCodes)
            putString("sup", "3")
        }

        addSubscription(
            useCase.touchAuthCheck(param),
            object : BaseResponseCallback<LineTrafficResponse> {
                override fun onSuccess(response: LineTrafficResponse) {
                    val fullList = response.trafficResponse
                    if (!fullList.isNullOrEmpty()) {
                        // Splits line codes on either commas or colons and drops blanks; for
                        // example, "A1, B2:C3" gives [A1, B2, C3].
                        val targetLineIds = lineCodes.split(",",":").map { it.trim() }.filter { it.isNotEmpty() }

                        val filteredList = fullList.filter { traffic ->
                            val id = traffic.line?.id
                            // Entries with no line or line id never match.
                            id != null && targetLineIds.contains(id)
                        }

                        // When none of the returned entries match a requested line, the whole
                        // response list is shown rather than an empty one.
                        if (filteredList.isNotEmpty()) {
                            _lineTraffic.value = filteredList
                        } else {
                            _lineTraffic.value = fullList
                        }
                    } else {
                        // A null or empty response is reported as an error, and lineTraffic keeps
                        // its previous value.
                        setErrorValue(R.string.search_line_not_fount_error)
                    }
                }
                override fun onFailure(throwable: Throwable) { setError(throwable) }
                override fun onLoading(isLoading: Boolean) { setLoading(isLoading) }
            }
        )
    }
}
