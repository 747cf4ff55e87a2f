/*
 * Holds the account screen's state and talks to the account backend. Login posts the typed email
 * and password, while checkAccount and logout refresh account info by the stored id. Each path
 * writes its outcome into the local session store and into the Compose State and StateFlow fields
 * the UI observes. A successful login and every logout also fetch the Firebase messaging token and
 * post it, wrapped with session-derived fields, to the push endpoint. Network calls go through
 * addResponseBodySubscription, whose callbacks forward loading and errors to setLoading and
 * setError, and popup flags stay set until the UI calls resetPopup.
 */
package com.altezo.android.viewmodel

import android.content.Context
import android.os.Build
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import api.ApiStores
import api.ServiceResponseCallback
import app.api.CreateApiRequester
import app.data.UserSessionStore as LocalDataController
import app.history.CommonUtils as AltezoUtils
import app.history.MapConstants
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import app.transit.ui.BaseViewModel
import app.ui2.AppUiUtils
import util.UrlBuilder as PainterResources
import unnamed.RouteAccountResponse
import com.altezo.android.R
import com.altezo.android.model.request.FcmTokenRequest
import com.altezo.android.model.request.FcmTokenRequestWrapper
import com.altezo.android.model.response.CheckAccountResponse
import com.google.firebase.messaging.FirebaseMessaging
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import io.reactivex.schedulers.Schedulers

/**
 * Collaborators are injected, and localDataCtrl and resProvider are also passed to BaseViewModel,
 * so the base class and this class work on the same session store.
 */
class AccountViewModel(private val useCase: CreateApiRequester,
                       private val localDataCtrl: LocalDataController,
                       private val manager: TransitSettingsManager,
                       private val resProvider: ResourceStrings,
                       private val apiStores: ApiStores,
                       private val context: Context): BaseViewModel(localDataCtrl, resProvider) {

    /**
     * Compose state for the email field: the UI pushes edits through onTxtEmailFieldValueChange,
     * login reads its text, and logout resets it to empty.
     */
    private val _txtEmailFieldValue = mutableStateOf(TextFieldValue(""))
    val txtEmailFieldValue: State<TextFieldValue> = _txtEmailFieldValue

    private val _txtPasswordFieldValue = mutableStateOf(TextFieldValue(""))
    val txtPasswordFieldValue: State<TextFieldValue> = _txtPasswordFieldValue

    /**
     * Null means no account or login result yet. It becomes true after a successful login or
     * account check, and false after a failed check or a logout.
     */
    private val _onLoginSucceed = MutableStateFlow<Boolean?>(null)
    /**
     * Within this class it is only ever set to 3 on a rejected login, or back to null on a
     * successful one.
     */
    private val _isLoginError = MutableStateFlow<Int?>(null)

    private val _isShowLoginSuccessPopup = MutableStateFlow(false)
    private val _isShowLoginFailPopup = MutableStateFlow(false)
    private val _isShowLogoutSuccessPopup = MutableStateFlow(false)
    /**
     * Email shown as the signed-in account, taken from the account response on a check and from
     * the typed email on login.
     */
    private val _personalEmail = MutableStateFlow<String?>(null)

    /**
     * FCM トークン送信用のリクエストを作成
     */
    private fun createFcmTokenRequest(fcmToken: String): FcmTokenRequest {
        // A null id falls back to an empty member field when the request is built below.
        val memberId = localDataCtrl.getAltezoId()
        val groupId = localDataCtrl.getAuthType()

        // Only an exact "1" from the store counts as logged in; any other value, including null,
        // gives "0".
        val loginFlag = if (localDataCtrl.getLoginStatus() == "1") "1" else "0"
        val makerCode = Build.MODEL
        val serviceCode = "01"
        val appVersion = "5.0.13"

        // 現在日時を 'yyyy/MM/dd HH:mm:ss' 形式で取得
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN)
        // SimpleDateFormat formats in the device's default time zone here; only the locale is
        // fixed.
        val currentDateTime = sdf.format(Date())

        // L-keyを生成
        val emptyForms = ""
        val lKey = AltezoUtils.computeLKey(emptyForms)

        // A null key is sent as an empty string instead of failing the request.
        val lKeyStr = lKey ?: ""

        // Auth type 2 maps to "1" and every other type to "0". That value is reused as the
        // security code, and the login flag is reused as the echo flag.
        val cuStr = if (groupId == 2) "1" else "0"
        val securityCode = cuStr
        val echoFlag = loginFlag

        // Push permission counts as granted when the fcm_push preference has never been written.
        val pushInfoPermit = if (manager.prefs.getBoolean("fcm_push", true)) "1" else "0"

        val repInfo = "01"

        // Arguments are positional, so their order must stay in step with the FcmTokenRequest
        // constructor parameters.
        return FcmTokenRequest(
            fcmToken,
            makerCode,
            serviceCode,
            appVersion,
            currentDateTime,
            lKeyStr,
            memberId ?: "",
            securityCode,
            echoFlag,
            repInfo,
            pushInfoPermit
        )
    }

    /**
     * FCM トークンを改めて取得してサーバーに送信（引数のトークンは使わない）
     */
    private fun sendFcmTokenToApi(fcmToken: String) {
        // Runs in viewModelScope, so the coroutine is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                // トークンを取得
                val token = withContext(Dispatchers.IO) {
                    // await suspends without blocking a thread, and a failed token task throws
                    // here and lands in the catch below.
                    FirebaseMessaging.getInstance().token.await()
                }

                AppUiUtils.requireStringSelfAlt("[PushToken] Sending token after authentication: $token")

                // リクエストボディを作成
                val request = createFcmTokenRequest(token)
                val body = FcmTokenRequestWrapper(request = request)

                val apiUrl = "https://gateway.example/fcm-api/v1/pushuser/update"
                AppUiUtils.requireStringSelfAlt("[PushToken] Request params: eid=${request.eid}, member=${request.member}, " +
                    "login=${request.login}, service=${request.service}, pushInfoPermit=${request.pushInfoPermit}")

                // Errors from the HTTP call arrive in the subscribe error lambda, not in the
                // surrounding catch, because subscribe returns at once and the call runs on the io
                // scheduler.
                apiStores.post(apiUrl, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(T8.b_2.a())
                    .subscribe(
                        { response ->
                            AppUiUtils.requireStringSelfAlt("[PushToken] ✅ Token sent after auth! errorCode=${response.errorCode}, code=${response.code}")
                        },
                        { error ->
                            val errorMsg = error.message ?: "Unknown error"
                            AppUiUtils.logError("[PushToken] ❌ Failed to send token after auth: ${error.javaClass.simpleName} - $errorMsg")
                            error.printStackTrace()
                        }
                    )
            } catch (e: Exception) {
                AppUiUtils.logError("[PushToken] ❌ Exception in sendFcmTokenToApi: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * FCM トークンを取得してサーバーに送信する
     */
    private fun sendTokenToServer() {
        // The try covers only getting the instance and registering the listener; exceptions thrown
        // inside the listener are not caught by it.
        try {
            // FCM Token取得
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    AppUiUtils.logError("[AccountViewModel] ❌ Failed to get FCM token: ${task.exception?.message}")
                    task.exception?.printStackTrace()
                    // On a failed task no token is posted at all.
                    return@addOnCompleteListener
                }

                // Reached only when the task succeeded, so the result is the token string.
                val token = task.result
                AppUiUtils.requireStringSelfAlt("[AccountViewModel] Token retrieved: $token")

                // バックエンドへ送信
                sendFcmTokenToApi(token)
            }
        } catch (e: Exception) {
            AppUiUtils.logError("[AccountViewModel] ❌ Exception in sendTokenToServer: ${e.message}")
            e.printStackTrace()
        }
    }


    /**
     * ID があればアカウント情報を取得する
     */
    fun checkAccount() {
        // Without a stored id nothing is requested, and the login state keeps its current value.
        localDataCtrl.getAltezoId()?.let { id ->
            getAccountInfo(id)
        }
    }

    private fun getAccountInfo(id: String) {
        // Starts from the shared analytics bundle, sets FC to 60 and an L-key computed from the
        // id, then replaces the uppercase EID entry with a lowercase eid entry holding the given
        // id.
        val formData = AltezoUtils.buildAnalyticsBundle(localDataCtrl)
        formData.putString("FC", "60")
        formData.putString("LKEY", AltezoUtils.computeLKey(id))
        formData.remove("EID")
        formData.putString("eid", id)

        addResponseBodySubscription(useCase.createApi(formData), CheckAccountResponse::class.java, object : ServiceResponseCallback<CheckAccountResponse> {
            override fun onSuccess(response: CheckAccountResponse) {
                AppUiUtils.requireStringSelfAlt("GetAccountInfoResponse: " + response.carrierFlag)
                // A success with a carrier flag marks the user with campaign 2 and stores the flag
                // as billing type. With no flag and auth type 2, billing is cleared and campaign 1
                // applied. With no flag and any other auth type, billing and campaign stay
                // untouched.
                if (response.statusCode == SUCCESS) {
                    // logined
                    val method = response.carrierFlag
                    if (method != null) {
                        // Paid
                        localDataCtrl.applyCampaign(2)
                        localDataCtrl.setBillingType(response.carrierFlag)

                    } else {
                        if (localDataCtrl.getAuthType() == 2) {
                            // Normal
                            localDataCtrl.setBillingType(null)
                            localDataCtrl.applyCampaign(1)
                        }
                    }
                    localDataCtrl.setLoggedIn(true)
                    localDataCtrl.setUserEmail(response.email)
                    _onLoginSucceed.value = true
                    _personalEmail.value = response.email
                } else {
                    // A non-success status ends any existing local session before reporting false.
                    if (localDataCtrl.isLoggedIn()) {
                        localDataCtrl.logout()
                    }
                    _onLoginSucceed.value = false
                }
            }

            // Transport failures go to setError and leave _onLoginSucceed unchanged.
            override fun onFailure(throwable: Throwable) {
                setError(throwable)
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }
        })
    }

    val personalEmail: StateFlow<String?> = _personalEmail

    /**
     * Maps a numeric error type to a string resource and hands it to setErrorValue. For example, 7
     * selects the another-charge-in-use message, and an unlisted type such as 1 falls back to the
     * generic login failure. Types 0 and 2 select success messages but still go through
     * setErrorValue.
     */
    fun handleError(type: Int) {
        val messageId = when (type) {
            4 -> R.string.msg_email_error
            5 -> R.string.msg_password_error
            3 -> R.string.login_altezo_account_incorrect_email_or_password
            6 -> R.string.msg_not_entered
            0 -> R.string.msg_login_success
            7 -> R.string.login_altezo_account_failed_another_charge_is_already_in_use
            2 -> R.string.msg_logout_success
            else -> R.string.login_altezo_account_failed
        }
        setErrorValue(messageId)
    }

    val isLoginError: StateFlow<Int?> = _isLoginError
    val isLoginSuccess: StateFlow<Boolean?> = _onLoginSucceed

    val isShowLoginSuccessPopup: StateFlow<Boolean> = _isShowLoginSuccessPopup

    fun isShowRegisterAccount(): Boolean {

        // In debug mode registration shows for any account that is not auth type three; otherwise
        // the account must also be auth type two.
        return if (localDataCtrl.store.getBoolean("is_debug_mode", false)) {
            !localDataCtrl.isAuthTypeThree()
        } else {
            localDataCtrl.isAuthTypeTwo() && !localDataCtrl.isAuthTypeThree()
        }
    }
    val isShowLoginFailPopup: StateFlow<Boolean> = _isShowLoginFailPopup
    val isShowLogoutSuccessPopup: StateFlow<Boolean> = _isShowLogoutSuccessPopup

    fun onTxtEmailFieldValueChange(textFieldValue: TextFieldValue) {
        _txtEmailFieldValue.value = textFieldValue
    }

    fun onTxtPasswordFieldValueChange(textFieldValue: TextFieldValue) {
        _txtPasswordFieldValue.value = textFieldValue
    }

    // 入力されたメールアドレスとパスワードでログインし、結果のステータスコードに応じて状態を更新する
    fun login() {
        // Reads both fields' text at call time, so edits made after this call do not change the
        // request.
        val email = _txtEmailFieldValue.value.text
        val password = _txtPasswordFieldValue.value.text
        val id = localDataCtrl.getAltezoId()
        val formData = AltezoUtils.buildAnalyticsBundle(localDataCtrl)
        // Built like getAccountInfo's form, but FC is 10, the credentials are added, eid comes
        // from the stored id and may be null, and the L-key is computed from the email.
        formData.putString("FC", "10")
        formData.putString("email", email)
        formData.putString("passwd", password)
        formData.remove("EID")
        formData.putString("eid", id)
        formData.putString("LKEY", AltezoUtils.computeLKey(email))
        val hasCoords = MapConstants.DEFAULT_LAT_LNG
        val formFields = PainterResources.toParamMap(formData)
        // Posts the flattened form straight through apiService, not through createApi as
        // getAccountInfo does.
        addResponseBodySubscription(useCase.apiService.post("https://account.example/account/api/app/createApi.do", formFields), RouteAccountResponse::class.java, object : ServiceResponseCallback<RouteAccountResponse> {
            override fun onSuccess(response: RouteAccountResponse) {
                AppUiUtils.requireStringSelfAlt("LoginResponse: $response")
                when (response.statusCode) {
                    SUCCESS -> {
                        // logined
                        val method = response.carrierFlag
                        if (method != null && method.length != 0) {
                            localDataCtrl.setBillingType(response.carrierFlag)
                        }
                        // A payment method in the response stores the returned id with type 2;
                        // without one it is stored with type 1.
                        response.paymentMethod?.also {
                            localDataCtrl.setAltezoId(response.altezoId, 2)
                        } ?:run {
                            localDataCtrl.setAltezoId(response.altezoId, 1)
                        }
                        localDataCtrl.setLoggedIn(true)
                        localDataCtrl.setUserEmail(email)
                        _onLoginSucceed.value = true
                        _isShowLoginSuccessPopup.value = true
                        _personalEmail.value = email
                        _isLoginError.value = null
                        // The commuter flag is enabled only for premium users, and only after the
                        // session fields above have been written. The token post follows, so
                        // createFcmTokenRequest reads the id just stored.
                        if (isUserPremium()) {
                            manager.enableCommuterFlagIfNeeded()
                        }

                        // ログイン成功時にトークン送信
                        sendTokenToServer()
                    }

                    "0" -> {
                        // Statuses "0" and "-2" are handled alike: error code 3 plus the failure
                        // popup, which stays up until resetPopup.
                        _isLoginError.value = 3
                        _isShowLoginFailPopup.value = true
                    }

                    "2" -> {
                        // Statuses "2" and "-4" both show the another-charge-in-use message
                        // through handleError(7).
                        handleError(7)
                    }

                    "-2" -> {
                        _isLoginError.value = 3
                        _isShowLoginFailPopup.value = true
                    }

                    "-3" -> {
                        // Status "-3" shows its own message, while any unlisted status falls to
                        // the generic failure text.
                        setErrorValue(resProvider.getString2(R.string.msg_login_failure_when_is_user_premium))
                    }

                    "-4" -> {
                        handleError(7)
                    }

                    else -> {
                        setErrorValue(resProvider.getString2(R.string.login_altezo_account_failed))
                    }
                }
            }

            override fun onFailure(throwable: Throwable) {
                setError(throwable)
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }
        })
    }

    fun logout() {
        // The local session is cleared first, then result, popup and field state are reset. The
        // account refresh below uses whatever id the store still returns after logout, and the
        // token is posted again with fields read after logout.
        localDataCtrl.logout()
        _onLoginSucceed.value = false
        _isShowLogoutSuccessPopup.value = true
        _txtEmailFieldValue.value = TextFieldValue("")
        _txtPasswordFieldValue.value = TextFieldValue("")
        localDataCtrl.getAltezoId()?.let { id ->
            getAccountInfo(id)
        }

        sendTokenToServer()
    }

    /**
     * Clears only the three popup flags; the login result and error code keep their values.
     */
    fun resetPopup() {
        _isShowLoginSuccessPopup.value = false
        _isShowLoginFailPopup.value = false
        _isShowLogoutSuccessPopup.value = false
    }

    companion object {
        /**
         * Status string that both the account-check handler and the login handler compare against.
         */
        private const val SUCCESS = "1"

        /**
         * sendTokenToServer's completion under the name app.dispatch.TaggedCallback (tag 14) calls:
         * a failed task is logged and nothing is sent.
         */
        @JvmStatic
        fun onTokenComplete(model: AccountViewModel, task: com.google.android.gms.tasks.Task<Any?>) {
            // Same handling as the listener inside sendTokenToServer: a failed task is logged and
            // returns early.
            if (!task.isSuccessful) {
                AppUiUtils.logError("[AccountViewModel] ❌ Failed to get FCM token: ${task.exception?.message}")
                task.exception?.printStackTrace()
                return
            }
            // The cast throws if a successful task's result is not a String.
            val token = task.result as String
            AppUiUtils.requireStringSelfAlt("[AccountViewModel] Token retrieved: $token")
            model.sendFcmTokenToApi(token)
        }
    }
}
