/*
 * Handles account withdrawal: it holds the password typed by the UI, checks and hashes it, posts a
 * withdrawal request, then fetches account info and updates the local session store. withdrawn()
 * requires a non-empty password and builds a bundle with FC 70 and the hashed password. On status
 * "0" it logs out and calls getAccountInfo, which sends an FC 60 request and stores billing,
 * campaign, login and email data from the reply before raising onWithdrawnSuccess. Error codes map
 * to string resources through handleError, and failures and loading changes go to BaseViewModel.
 */
package com.altezo.android.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import api.ServiceResponseCallback
import app.api.CreateApiRequester
import app.data.UserSessionStore
import app.history.MapConstants
import app.history.CommonUtils as RequestParams
import app.history.ResourceStrings
import app.transit.ui.BaseViewModel
import com.altezo.android.R
import com.altezo.android.model.response.CheckAccountResponse
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import log.Logger as ScaleSyncHandle
import unnamed.StatusResponse
import util.UrlBuilder as BundleMaps
import java.security.MessageDigest
import kotlin.text.Charsets

/**
 * ViewModel for managing the withdrawal process.
 *
 * @property useCase: [CreateApiRequester]
 * @property localDataCtrl: [UserSessionStore]
 * @property resProvider: [ResourceStrings]
 */
class WithdrawnViewModel(
    private val useCase: CreateApiRequester,
    private val localDataCtrl: UserSessionStore,
    resProvider: ResourceStrings,
) : BaseViewModel(localDataCtrl, resProvider) {

    /**
     * Compose state for the password field, changed only through onTxtPasswordFieldValueChange.
     */
    private val _txtPasswordFieldValue: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    val txtPasswordFieldValue: State<TextFieldValue> = _txtPasswordFieldValue

    /**
     * Set true when the password check fails and reset to false when it passes, before the request
     * is sent.
     */
    private val _isWithdrawnError = MutableStateFlow(false)
    /**
     * Set true after any account-info reply, whatever its status; set false when the withdrawal
     * status isn't "0".
     */
    private val _onWithdrawnSuccess = MutableStateFlow(false)

    /**
     * Retrieves account information by making an account info API call.
     *
     * @param eid contain identify account user.
     */
    private fun getAccountInfo(eid: String) {
        // Starts from the shared analytics bundle, adds FC 60 and an LKEY computed from eid, and
        // replaces the EID entry with a lowercase eid key.
        val bundle = RequestParams.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "60")
            putString("LKEY", RequestParams.computeLKey(eid))
            remove("EID")
            putString("eid", eid)
        }
        addResponseBodySubscription(useCase.createApi(bundle), CheckAccountResponse::class.java,
            object : ServiceResponseCallback<CheckAccountResponse> {
                override fun onSuccess(response: CheckAccountResponse) {
                    ScaleSyncHandle.d("""GetAccountInfoResponse: ${response.carrierFlag}""")
                    // For status "1", a present carrier flag sets campaign 2 and stores the flag;
                    // an absent flag with auth type 2 clears billing and sets campaign 1; other
                    // auth types are left as they are. Login and email are then stored.
                    if(response.statusCode==("1")){
                        if (response.carrierFlag != null) {
                            // Store the carrier flag in local preferences
                            localDataCtrl.apply {
                                applyCampaign(2)
                                setBillingType(response.carrierFlag)
                            }
                        } else {
                            if (localDataCtrl.getAuthType() == 2) {
                                localDataCtrl.apply {
                                    setBillingType(null)
                                    applyCampaign(1)
                                }
                            }
                        }
                        localDataCtrl.apply {
                            setLoggedIn(true)
                            setUserEmail(response.email)
                        }
                    } else {
                        // For any other status, logout happens only if the user is currently
                        // logged in.
                        if(localDataCtrl.isLoggedIn()){
                            localDataCtrl.logout()
                        }
                    }
                    // Runs for every status, so the success flag follows any account-info reply.
                    _onWithdrawnSuccess.value = true
                }
                override fun onFailure(throwable: Throwable) {
                    setError(throwable)
                }
                override fun onLoading(isLoading: Boolean) {
                    setLoading(isLoading)
                }
            })
    }

    val onWithdrawnSuccess: StateFlow<Boolean>
        get() = _onWithdrawnSuccess
    val isWithdrawnError: StateFlow<Boolean>
        get() = _isWithdrawnError

    /**
     * Code 8 maps to withdrawal failed and 5 to password error; every other code, including the 6
     * from validatePassword, maps to password empty.
     */
    private fun handleError(errorCode: Int) {
        setErrorValue(
            when (errorCode) {
                8 -> R.string.withdrawn_account_failed
                5 -> R.string.msg_password_error
                else -> R.string.msg_password_empty
            },
        )
    }

    /**
     * Only emptiness is checked, so a password of spaces passes.
     */
    private fun validatePassword(value: String): Boolean {
        return if (value.isEmpty()) {
            handleError(6)
            false
        } else {
            true
        }
    }

    fun onTxtPasswordFieldValueChange(value: TextFieldValue) {
        _txtPasswordFieldValue.value = value
    }

    /**
     * Handles the withdrawal process by making an API call.
     */
    fun withdrawn() {
        val password = _txtPasswordFieldValue.value.text
        if (!validatePassword(password)) {
            _isWithdrawnError.value = true
            return
        }
        // If reached, there's no error
        _isWithdrawnError.value = false
        // A missing ID becomes an empty string and the request is still sent.
        val eid = localDataCtrl.getAltezoId().orEmpty()
        val bundle = RequestParams.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "70")
            putString("LKEY", RequestParams.computeLKey(eid))
            // Password hashing: 1000 rounds of salted SHA-256, hex encoded
            val messageDigest = MessageDigest.getInstance("SHA-256")
            // Round one hashes the password twice plus the fixed suffix; each later round hashes
            // the previous 64-char lowercase hex digest plus password and suffix; digest() resets
            // the instance, so reusing it is sound.
            var sw = password
            for (i in 0 until 1000) {
                val bytes = (sw + password + "PASSWORD_SALT").toByteArray(Charsets.UTF_8)
                val digest = messageDigest.digest(bytes)
                sw = digest.joinToString(separator = "") { b -> "%02x".format(b) }
            }
            putString("sw", sw)
            remove("EID")
            putString("eid", eid)
        }
        val sessionStore = useCase.localDataCtrl
        // ADID comes from useCase's own store and is added only when non-empty.
        if (sessionStore.getAdid().length > 0) {
            bundle.putString("ADID", sessionStore.getAdid())
        }
        val defaultLocation: LatLng = MapConstants.defaultLocation
        val params = BundleMaps.toParamMap(bundle)
        addResponseBodySubscription(
            useCase.apiService.post("https://account.example/account/api/app/createApi.do", params),
            StatusResponse::class.java,
            object : ServiceResponseCallback<StatusResponse> {
            override fun onSuccess(response: StatusResponse) {
                ScaleSyncHandle.d("""WithdrawnResponse: $response""")
                // Status "0" logs out locally and then asks for account info with the ID still
                // stored; if it is null, return skips that call and the success flag stays
                // unchanged.
                if (response.getStatusCode() == ("0")) {
                    localDataCtrl.logout()
                    getAccountInfo(localDataCtrl.getAltezoId()  ?: return)
                } else {
                    // Any other status clears the success flag and shows the withdrawal-failed
                    // message.
                    _onWithdrawnSuccess.value = false
                    handleError(8)
                }
            }

            // Failures and loading changes are handled by BaseViewModel, as in getAccountInfo.
            override fun onFailure(throwable: Throwable) {
                setError(throwable)
            }
            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }
        })
    }
}
