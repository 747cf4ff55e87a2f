/*
 * Backs the account and settings screen by copying stored session and settings values into
 * StateFlows, which the UI reads through the read-only getters at the end. `setAccount` must run
 * before the flows mean anything, because until then they hold false or null. The debug and shake
 * toggles write to storage and to their flow together, so the persisted value and the observed
 * value stay in step. `sendFcmTokenOnSettingChange` fetches the Firebase token in a coroutine,
 * saves the push flag right away, and builds the request with `createFcmTokenRequest`. It then
 * sends the request through an Rx chain and writes back the opposite flag if anything fails.
 */
package com.altezo.android.viewmodel

import android.os.Build
import androidx.lifecycle.viewModelScope
import api.ApiStores
import app.data.UserSessionStore
import app.history.AlarmStore
import app.history.CommonUtils as AltezoUtils
import app.history.TransitSettingsManager
import app.home.place.PlaceStore
import mainthread.UiSchedulers as AndroidSchedulers
import app.scheduler.Schedulers
import app.transit.ui.BaseViewModel
import app.ui2.AppUiUtils
import com.altezo.android.model.request.FcmTokenRequest
import com.altezo.android.model.request.FcmTokenRequestWrapper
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
import app.history.ResourceStrings

class MyDataViewModel(
    resProvider: ResourceStrings,
    private val myPlaceManager: PlaceStore,
    private val localDataCtrl: UserSessionStore,
    private val alarmBookMarkManager: AlarmStore,
    private val manager: TransitSettingsManager,
    private val apiStores: ApiStores
) : BaseViewModel(localDataCtrl, resProvider) {

    // StateFlows
    private val _isDebugModeSelected = MutableStateFlow(false)
    private val _isBrisavioUserLoggedIn = MutableStateFlow(false)
    private val _userEmail = MutableStateFlow<String?>(null)
    private val _isSettingShakeOn = MutableStateFlow(false)
    private val _isAltezoUserLoggedIn = MutableStateFlow(false)
    private val _isPremiumUser = MutableStateFlow(false)


    /**
     * Reloads every displayed account value from storage. The email is read only while logged in,
     * so a logged-out user keeps whatever the flow already held, which is null on the first call.
     */
    fun setAccount() {
        _isDebugModeSelected.value = localDataCtrl.store.getBoolean("is_debug_mode",false)
        if (localDataCtrl.isLoggedIn()) {
            _userEmail.value = localDataCtrl.store.getString("USER_EMAIL_KEY", "")
        }
        _isAltezoUserLoggedIn.value = localDataCtrl.isLoggedIn()
        _isPremiumUser.value = isUserPremium()

        // Restore shake setting from SharedPreferences
        _isSettingShakeOn.value = manager.prefs.getBoolean("shake_setting", true)
    }

    fun setDebugMode(): Boolean {
        // Toggles the stored debug flag and returns the new state
        if (_isDebugModeSelected.value) {
            // The preference is written before the flow in both branches, so an observer never
            // sees a state that was not persisted; for example, a false flow becomes true in
            // storage and then in the flow.
            localDataCtrl.store.putBoolean("is_debug_mode", false)
            _isDebugModeSelected.value = false
        } else {
            localDataCtrl.store.putBoolean("is_debug_mode", true)
            _isDebugModeSelected.value = true
        }
        return _isDebugModeSelected.value
    }

    fun setShake(isOn: Boolean) {
        _isSettingShakeOn.value = isOn
        // Save shake setting to SharedPreferences
        manager.saveBoolean("shake_setting", isOn)
    }

    /**
     * Compares the stored billing_type code as a string; when the key is absent the default "99"
     * makes this return false.
     */
    fun isPurchaseFromGoogle(): Boolean {
        val purchaseFrom = localDataCtrl.store.getString("billing_type", "99")
        return purchaseFrom == "16"
    }

    /**
     * Maps 0, 1 and 2 to home, work and school; any other value, such as 3 or -1, reports that no
     * place is stored.
     */
    fun isExistPlaceData(placeType: Int): Boolean {
        return when (placeType) {
            0 -> myPlaceManager.getHome2() != null
            1 -> myPlaceManager.getWork2() != null
            2 -> myPlaceManager.getSchool2() != null
            else -> false
        }
    }

    /**
     * Besides reporting, this check changes state: when no alarm is active it clears the stored
     * alarms, so callers should not treat it as a pure query.
     */
    fun isSetAlarm(): Boolean {
        val isAlarm = alarmBookMarkManager.hasActiveAlarm()
        if (!isAlarm) {
            alarmBookMarkManager.clearAlarms()
        }
        return isAlarm
    }

    /**
     * Create the push-user request for the given device token
     */
    private fun createFcmTokenRequest(deviceId: String, isPushEnabled: Boolean): FcmTokenRequest {
        val altezoId = localDataCtrl.getAltezoId()
        val authType = localDataCtrl.getAuthType()
        // Login status is stored as a string, and only an exact "1" counts as logged in.
        val isLoggedIn = localDataCtrl.getLoginStatus() == "1"

        // Device info
        val phoneModel = Build.MODEL
        val appVersion = "5.0.13"
        // Produces a 24-hour timestamp in yyyy/MM/dd HH:mm:ss form, taken from the current time in
        // the device's default time zone.
        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN)
        val currentDate = formatter.format(Date())

        // Calculate L-Key
        val androidId: String = ""
        // A null result from computeLKey is sent as an empty lkey rather than failing the request.
        val devId = AltezoUtils.computeLKey(androidId) ?: ""

        // Request flags
        val service = "01"
        // Only auth type 2 is sent as member "1"; every other auth type, including unknown ones,
        // becomes "0".
        val member = if (authType == 2) "1" else "0"
        val login = if (isLoggedIn) "1" else "0"
        val pushInfoPermit = if (isPushEnabled) "1" else "0"

        return FcmTokenRequest(
            deviceId = deviceId,
            model = phoneModel,
            platform = "01",
            version = appVersion,
            lastStartupDate = currentDate,
            lkey = devId,
            eid = altezoId ?: "",
            member = member,
            login = login,
            service = service,
            pushInfoPermit = pushInfoPermit
        )
    }

    /**
     * Send FCM token to server when user toggles push notification setting
     */
    fun sendFcmTokenOnSettingChange(isEnabled: Boolean) {
        AppUiUtils.log("[PushToken] ===== sendFcmTokenOnSettingChange called, isEnabled=$isEnabled =====")
        // Runs in viewModelScope, so the token fetch is cancelled if the ViewModel is cleared
        // before it completes.
        viewModelScope.launch {
            try {
                val token = withContext(Dispatchers.IO) {
                    FirebaseMessaging.getInstance().token.await()
                }
                AppUiUtils.log("[PushToken] Sending token on push setting change: enabled=$isEnabled, token=$token")

                // Save the new setting to TransitSettingsManager immediately
                manager.saveBoolean("fcm_push", isEnabled)

                // Build the request
                val fcmRequest = createFcmTokenRequest(token, isEnabled)
                val fcmRequestWrapper = FcmTokenRequestWrapper(request = fcmRequest)

                AppUiUtils.log("[PushToken] Request params: eid=${fcmRequest.eid}, member=${fcmRequest.member}, login=${fcmRequest.login}, service=${fcmRequest.service}, pushInfoPermit=${fcmRequest.pushInfoPermit}")

                val url = "https://mob-gw.railinfo.example/fcm-api/v1/pushuser/update"
                // The call runs on Schedulers.scheduler and reports on the main thread. Network
                // errors arrive in the error lambda rather than the surrounding catch, which only
                // sees failures in fetching the token or building the request.
                apiStores.updatePushUser(url, fcmRequestWrapper)
                    .subscribeOn(Schedulers.scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        AppUiUtils.log("[PushToken] ✅ Token sent on setting change! errorCode=${response.errorCode}, code=${response.code}")
                    }, { error ->
                        AppUiUtils.logError("[PushToken] ❌ Failed to send token on setting change: ${error.javaClass.simpleName} - ${error.message ?: "Unknown error"}")
                        error.printStackTrace()
                        // Revert the setting on error
                        manager.saveBoolean("fcm_push", !isEnabled)
                    })

            } catch (e: Exception) {
                AppUiUtils.logError("[PushToken] ❌ Exception in sendFcmTokenOnSettingChange: ${e.message}")
                e.printStackTrace()
                // Revert the setting on error
                manager.saveBoolean("fcm_push", !isEnabled)
            }
        }
    }


    // --- State Exposure ---

    fun isSettingShakeOn(): StateFlow<Boolean> = _isSettingShakeOn
    /**
     * Read-only views of the private flows, so only this ViewModel can change them.
     */
    fun getUserEmail(): StateFlow<String?> = _userEmail
    fun isDebugModeSelected(): StateFlow<Boolean> = _isDebugModeSelected
    fun isAltezoUserLoggedIn(): StateFlow<Boolean> = _isAltezoUserLoggedIn
    fun isBrisavioUserLoggedIn(): StateFlow<Boolean> = _isBrisavioUserLoggedIn

    fun isPremium(): StateFlow<Boolean> = _isPremiumUser
}
