/*
 * Sends a user report made of a message and a service value, and exposes the result as a nullable
 * flag. The flag is null before any result and true after a successful response. The request is
 * built from the session's base bundle and sent through addSubscription.
 */
package com.altezo.android.viewmodel

import api.BaseResponseCallback
import app.api.GenericApiHolder
import app.data.UserSessionStore
import app.history.CommonUtils as RequestUtils
import app.history.ResourceStrings
import app.transit.ui.BaseViewModel
import util.UrlBuilder as UrlUtils
import com.altezo.android.R
import com.altezo.android.model.response.BaseResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URLEncoder

class ReportViewModel(
    private val useCase: GenericApiHolder,
    private val localDataCtrl: UserSessionStore,
    resProvider: ResourceStrings
) : BaseViewModel(localDataCtrl,resProvider) {

    private val _sendReportSucceed = MutableStateFlow<Boolean?>(null)
    val onSendReportSuccess: StateFlow<Boolean?>
        get() = _sendReportSucceed

    fun report(message: String, service: String) {
        val bundle = RequestUtils.buildAnalyticsBundle(this.localDataCtrl)
        bundle.putString("FC", "5000")
        // Both values are URL-encoded as UTF-8 here, before UrlUtils.build puts the URL together.
        bundle.putString("message", URLEncoder.encode(message, "UTF-8"))
        bundle.putString("service", URLEncoder.encode(service, "UTF-8"))
        val newUrl = UrlUtils.build(bundle, "https://gateway.example/android/api-ver6/TouchAuthAPI")
        this.addSubscription(
            useCase.apiService.sendReport(newUrl),
            object : BaseResponseCallback<BaseResponse> {
                override fun onSuccess(response: BaseResponse) {
                    // A response that arrives but is not successful shows the sending_failed
                    // string and leaves the flag unchanged.
                    if (response.isSuccessful()) {
                        this@ReportViewModel.setReportedFlag(true)
                    } else {
                        this@ReportViewModel.setErrorValue(R.string.sending_failed)
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    this@ReportViewModel.setError(throwable)
                }

                override fun onLoading(isLoading: Boolean) {
                    this@ReportViewModel.setLoading(isLoading)
                }
            }
        )
    }

    /**
     * Public, so callers outside the view model can overwrite the flag, in addition to the success
     * callback.
     */
    fun setReportedFlag(reported: Boolean) {
        _sendReportSucceed.value = reported
    }

}
