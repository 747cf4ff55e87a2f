/*
 * Runs the Brisavio sign-in and writes its result into the user session store. getBrisavioAuth
 * publishes a token in brisavioAuthSuccess. Whoever observes that flow passes the token to
 * loginBrisavio. A successful login writes session data, fires accessLog and then sets
 * loginBrisavioSuccess. Both flows keep their last value until resetStatus clears them, so a new
 * attempt should start with a reset.
 */
package com.altezo.android.viewmodel

import api.BaseResponseCallback
import api.TextResponseCallback
import app.api.ApiOnlyHolderK
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import log.requireStringSelfAlt as requireString
import log.requireStringSelfAlt
import util.toDateInt
import app.transit.ui.BaseViewModel
import com.altezo.android.R
import com.altezo.android.model.response.BaseResponse
import com.altezo.android.model.response.LoginBrisavioResponse
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Drives the two-step Brisavio sign-in: an auth call that yields a token string, then a login call
 * with that token, exposing each outcome as a nullable StateFlow where null means no result yet.
 */
class BrisavioViewModel(
    val localDataCtrl: UserSessionStore,
    private val resProvider: ResourceStrings,
    private val useCase: ApiOnlyHolderK,
    private val generalSettingsManager: TransitSettingsManager
) : BaseViewModel(localDataCtrl, resProvider) {
    /**
     * Sends an access-log request for the content id. The response is only logged, and loading and
     * failure are ignored, so this call never changes either flow or the loading state.
     */
    fun accessLog(contentId: String) {
        val callAccessBrisavioLog = useCase.apiService.accessBrisavioLog("", contentId)

        addSubscription(callAccessBrisavioLog, object : BaseResponseCallback<BaseResponse> {
            override fun onLoading(isLoading: Boolean) {
                
            }
            override fun onSuccess(response: BaseResponse) {
                
                requireStringSelfAlt("accessLog: $response")
            }

            override fun onFailure(throwable: Throwable) {
                
            }
        })
    }
    
    /**
     * Stays null until an attempt ends. It becomes false after an auth failure, an empty auth
     * body, a login status other than "1", a login failure or setLoginFailure.
     */
    private val _loginBrisavioSuccess = MutableStateFlow<Boolean?>(null)
    val loginBrisavioSuccess: StateFlow<Boolean?> = _loginBrisavioSuccess
    
    /**
     * Holds the token from a non-empty auth body. It stays null on every auth failure path.
     */
    private val _brisavioAuthSuccess = MutableStateFlow<String?>(null)
    val brisavioAuthSuccess: StateFlow<String?> = _brisavioAuthSuccess
    
    /**
     * Sets the send flag and the "call_api_brisavio" marker before the request goes out, so both
     * stay true even when the auth call later fails.
     */
    fun getBrisavioAuth() {
        generalSettingsManager.setBrisavioSendFlag(true)
        val contentId = resProvider.getString(R.string.brisavio_content_id)
        val appId = resProvider.getString(R.string.brisavio_app_id)
        localDataCtrl.store.putBoolean("call_api_brisavio", true)
        val callBrisavioAuth = useCase.apiService.brisavioAuth("", contentId, appId)

        // The callback gets the body as plain text, which is why onSuccess receives a String
        // rather than a parsed response.
        addBrisavioSubscription(callBrisavioAuth, object : TextResponseCallback() {
            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }

            // A non-empty body is handed on as the token for loginBrisavio; an empty body counts
            // as a login failure, so observers of loginBrisavioSuccess see false without a login
            // call.
            override fun onSuccess(response: String) {
                requireStringSelfAlt("BrisavioAuthResponse: $response")
                if (response.isNotEmpty()) {
                    _brisavioAuthSuccess.value = response
                } else {
                    _loginBrisavioSuccess.value = false
                }
            }

            // An auth failure never publishes a token; it reports a login failure directly.
            override fun onFailure(throwable: Throwable) {
                _loginBrisavioSuccess.value = false
            }
        })
    }
    
    fun loginBrisavio(token: String) {
        val callBrisavioLogin = useCase.apiService.brisavioLogin("", token)
        
        addSubscription(callBrisavioLogin, object : BaseResponseCallback<LoginBrisavioResponse> {
            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }
            
            override fun onSuccess(response: LoginBrisavioResponse) {
                requireStringSelfAlt("LoginBrisavioResponse: $response")
                // Only status "1" counts as success. A null userInfo makes the comparison false
                // and takes the failure branch.
                if (response.userInfo?.status == "1") {
                    // A missing content selection id is stored as an empty string. The accessLog
                    // call below reads back this same stored value.
                    localDataCtrl.store.putString("brisavio_content_id", response.userInfo?.contentSelectionId ?: "")
                    // Records the current date, as toDateInt turns it into an Int, under the key
                    // brisavio_check_date.
                    localDataCtrl.store.putInt(toDateInt(Date()), "brisavio_check_date")
                    localDataCtrl.applyCampaign(2)
                    localDataCtrl.setLoggedIn(true)
                    localDataCtrl.setAltezoId("", 2)
                    accessLog(localDataCtrl.store.getString("brisavio_content_id", "") ?: "")
                    // Set last, so observers see true only after every session write above has
                    // been made.
                    _loginBrisavioSuccess.value = true
                } else {
                    _loginBrisavioSuccess.value = false
                }
            }
            
            override fun onFailure(throwable: Throwable) {
                _loginBrisavioSuccess.value = false
                requireString("Login Brisavio error: ${throwable.message}")
            }
        })
    }
    
    /**
     * StateFlow drops an assignment equal to its current value, so a second false or the same
     * token would not reach collectors unless both flows are reset to null first.
     */
    fun resetStatus() {
        _brisavioAuthSuccess.value = null
        _loginBrisavioSuccess.value = null
    }
    
    /**
     * Publishes the same false as a failed call, without making any request.
     */
    fun setLoginFailure() {
        _loginBrisavioSuccess.value = false
    }
}
