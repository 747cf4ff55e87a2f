package app.ui.compose

import android.content.Context
import android.os.Build
import api.ApiStores
import app.history.CommonUtils
import app.history.TransitSettingsManager
import app.ui2.AppUiUtils
import com.altezo.android.model.request.FcmTokenRequest
import com.altezo.android.model.request.FcmTokenRequestWrapper
import com.bumptech.glide.d_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Sends the device's FCM [token] to the push API with the user's state (member id, paid member, logged in, push
 * permitted), as the membership screen's view model does; once the server has it, the new-token flag is cleared.
 * Its caller: [FcmTokenListener].
 */
fun d_2.j0(context: Context, apiStores: ApiStores, settingsManager: TransitSettingsManager, token: String) {
    val session = settingsManager.dataCtrl
    val request = FcmTokenRequest(
        token,
        Build.MODEL,
        "01",
        "5.0.13",
        SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN).format(Date()),
        CommonUtils.computeLKey("") ?: "",
        session?.getAltezoId() ?: "",
        if (session?.getAuthType() == 2) "1" else "0",
        if (session?.getLoginStatus() == "1") "1" else "0",
        "01",
        if (settingsManager.prefs.getBoolean("fcm_push", true)) "1" else "0",
    )
    apiStores.postFcmToken("https://mob-gw.altezo.com/fcm-api/v1/pushuser/update", FcmTokenRequestWrapper(request = request))
        .subscribe({ settingsManager.saveInt(0, "fcm_push_new_token") }, { AppUiUtils.logError("FCM token not sent: ${it.message}") })
}
