/*
 * Receives Firebase Cloud Messaging callbacks: a refreshed token is sent to a push-user update
 * endpoint with session and device fields, and an incoming message becomes a local notification
 * that opens EKMainActivity. onCreate must run first, because onNewToken and buildTokenRequest
 * read the apiStores and generalSettingsManager fields it fills from the application's dependency
 * graph. A received message's data map, merged with the notification title and body, flows through
 * handlePushNotification into an Intent whose extras copy every payload key. displayNotification
 * then wraps that Intent in a PendingIntent and posts it on the default channel. The companion
 * lets any caller send push-open history on an IO coroutine.
 */
package com.altezo.android.service.firebase

import api.enqueue
import app.history.CommonUtils
import app.history.TransitSettingsManager
import app.push.PushCallback
import app.push.PushMessagingService
import app.ui2.AppUiUtils.logError
import app.ui2.AppUiUtils.requireStringSelfAlt
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.launch
import com.altezo.android.R
import com.altezo.android.model.request.FcmTokenRequest
import com.altezo.android.model.request.FcmTokenRequestWrapper
import java.text.SimpleDateFormat

public class MyFirebaseMessagingService : PushMessagingService() {

    companion object {
        const val ZERO = 0

        /** Sends the open history of the push whose payload is [extras] (app.push.PushHistorySender posts it to its own history URL, with the app's version), off the main thread. */
        @JvmStatic
        fun sendPushOpenHistory(context: Context, extras: Bundle, apiStores: api.ApiStores, apiUrl: String, versionName: String) {
            requireStringSelfAlt("[PushOpenVerify] sendPushOpenHistory: $apiUrl ($versionName)")
            // A fresh scope on Dispatchers.IO is created for each call and not kept anywhere, so
            // the send outlives the caller and nothing here cancels it.
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { app.push.PushHistorySender(extras, context, apiStores).send() }
        }
    }

    @javax.inject.Inject
    lateinit var apiStores: api.ApiStores

    @javax.inject.Inject
    lateinit var generalSettingsManager: TransitSettingsManager

    /** Fills the injected fields from the application's graph before a token or message arrives, as Hilt's generated injector does. */
    override fun onCreate() {
        super.onCreate()
        // Both casts throw ClassCastException if the application or its component is of another
        // type, so this service only works inside MyApplication.
        val graph = (application as com.altezo.android.MyApplication).generatedComponent() as app.wiring.DependencyGraph
        apiStores = graph.apiStoresProvider.get() as api.ApiStores
        generalSettingsManager = graph.transitSettingsManagerProvider.get() as TransitSettingsManager
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        requireStringSelfAlt("[PushToken] onNewToken called: token=$token")
        // The flag is written before the try block, so it is stored even when building or
        // enqueueing the request fails.
        generalSettingsManager.saveInt(1, "fcm_push_new_token")

        requireStringSelfAlt("[PushToken] Starting token send to server")
        try {
            requireStringSelfAlt("[PushToken] sendTokenToServer: token=$token")

            // データを準備
            val context = applicationContext

            // The session store is built from the named preferences file here rather than taken
            // from the graph, so it reads whatever that file holds when the token arrives.
            val sharedPreferences = context.getSharedPreferences("com.altezo.android.prefs", android.content.Context.MODE_PRIVATE)
            val preferenceStore = app.data.PreferenceStore(sharedPreferences)
            val ntpTimeCache = app.history.NtpTimeCache(context)

            val session = app.data.UserSessionStore(preferenceStore, ntpTimeCache)

            val tokenRequest = buildTokenRequest(token, session)
            val wrapper = FcmTokenRequestWrapper(request = tokenRequest)

            val apiUrl = "https://push-gateway.example/fcm-api/v1/pushuser/update"
            requireStringSelfAlt("[PushToken] API URL: $apiUrl")
            requireStringSelfAlt("[PushToken] Request params: eid=${tokenRequest.eid}, member=${tokenRequest.member}, login=${tokenRequest.login}, service=${tokenRequest.service}, pushInfoPermit=${tokenRequest.pushInfoPermit}")

            // The request is handed off with a success and an error callback. The surrounding
            // catch only sees exceptions thrown while preparing and enqueueing.
            apiStores.updatePushUser(apiUrl, wrapper).enqueue(PushCallback.TOKEN_SUCCESS, PushCallback.TOKEN_ERROR)
        } catch (e: Exception) {
            logError("[PushToken] ❌ Exception in sendTokenToServer: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Overridden only to log before delegating unchanged to the base handling.
     */
    override fun handleIntent(intent: android.content.Intent?) {
        requireStringSelfAlt("[PushToken] handleIntent called")
        super.handleIntent(intent)
    }

    override fun onMessageReceived(remoteMessage: com.google.firebase.messaging.RemoteMessage) {
        // A mutable copy is taken so notification fields can be merged in without touching the
        // message's own map.
        val data = remoteMessage.data.toMutableMap()
        requireStringSelfAlt("[PushToken] Push notification received: $data")
        requireStringSelfAlt("[PushOpenVerify] ===== onMessageReceived called =====")
        requireStringSelfAlt("[PushOpenVerify] push_id=${data["push_id"]}, title=${data["title"]}")

        remoteMessage.notification?.let { notification ->
            requireStringSelfAlt("[PushToken] notification field detected - title: '${notification.title}', body: '${notification.body}'")
            // Data keys win: with data title "A" and notification title "B", title stays "A".
            // Likewise the notification body fills "message" only when that key is absent.
            notification.title?.let {
                if (!data.containsKey("title")) {
                    data["title"] = it
                }
            }
            notification.body?.let {
                if (!data.containsKey("message")) {
                    data["message"] = it
                }
            }
        }

        requireStringSelfAlt("[PushToken] Processing notification for non-brisavio app")
        val currentContext = applicationContext
        handlePushNotification(currentContext, data)
    }

    private fun handlePushNotification(context: android.content.Context, data: MutableMap<String, String>) {
        requireStringSelfAlt("[PushNavigation] ===== handlePushNotification START =====")
        requireStringSelfAlt("[PushNavigation] Complete Push Notification Payload:")
        requireStringSelfAlt("[PushNavigation] {")

        // With three keys, indices 0 and 1 end with a comma and index 2 does not, so the log reads
        // as one object.
        data.entries.forEachIndexed { index, (key, value) ->
            val comma = if (index < data.size - 1) "," else ""
            requireStringSelfAlt("[PushNavigation]   \"$key\": \"$value\"$comma")
        }
        requireStringSelfAlt("[PushNavigation] }")
        requireStringSelfAlt("[PushNavigation] Total keys: ${data.size}")

        val extras = Bundle()
        var messageData = ""
        // Every key is copied into extras as a string, so the activity receives the whole payload.
        // messageData is built only for the log line.
        for (key in data.keys) {
            messageData += try {
                "$key:${data[key]}, "
            } catch (e: Exception) {
                "$key: not String, "
            }
            extras.putString(key, data[key])
        }
        requireStringSelfAlt("[PushNavigation] Message data payload (flat): $messageData")

        // A payload of one key, or any payload containing "token", posts nothing. For example
        // {"token": "x"} has size 1 and {"title": "T", "token": "x"} contains the key, so both
        // return here after logging.
        if (data.size == 1 || data.containsKey("token")) {
            requireStringSelfAlt("[PushNavigation] Token-only data detected, skipping notification")
            return
        }

        val title = data["title"] ?: ""
        // Each field falls back in order and ends at an empty string, so a message with neither
        // "message" nor "body" still posts a notification with empty text. id takes "id" before
        // "info_id"; page and id are only logged, since extras already carry them.
        val body = data["message"] ?: data["body"] ?: ""
        val page = data["page"] ?: ""
        val id = data["id"] ?: data["info_id"] ?: ""

        requireStringSelfAlt("[PushNavigation] Extracted data - page: '$page', id: '$id' (from 'id'='${data["id"]}' or 'info_id'='${data["info_id"]}'), title: '$title', body: '$body' (from 'message'='${data["message"]}' or 'body'='${data["body"]}')")

        // CLEAR_TOP with SINGLE_TOP reuses an existing EKMainActivity and clears activities above
        // it instead of stacking a new one. The NOTIFICATION extra is set alongside the payload
        // extras.
        val intent = Intent(context, com.altezo.android.EKMainActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        intent.putExtra("NOTIFICATION", true)
        intent.putExtras(extras)

        requireStringSelfAlt("[PushNavigation] Intent created with PUSH_NOTIFICATION_KEY=true, page='$page', id='$id'")
        requireStringSelfAlt("[PushNavigation] All intent extras: ${extras.keySet().joinToString(", ")}")
        requireStringSelfAlt("[PushNavigation] Calling displayNotification with title='$title', body='$body'")

        displayNotification(context, title, body, intent, R.drawable.ic_push, R.color.colorPush)

        requireStringSelfAlt("[PushNavigation] ===== handlePushNotification END =====")
    }

    private fun displayNotification(context: Context, title: String, body: String, intent: Intent, smallIcon: Int, color: Int) {
        requireStringSelfAlt("[PushNavigation] displayNotification START - title='$title', body='$body'")
        // The current time doubles as notification id and request code
        val notifyId = System.currentTimeMillis().toInt()
        requireStringSelfAlt("[PushNavigation] DisplayNotification: notifyId = $notifyId")

        val channelId = context.getString(R.string.default_notification_channel_id)
        // Using notifyId as the request code keeps each notification's PendingIntent separate, so
        // one push's extras are not overwritten by the next. FLAG_UPDATE_CURRENT only matters when
        // codes coincide, and FLAG_IMMUTABLE is required on recent Android versions.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notifyId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // BigTextStyle lets long bodies expand past one line, and auto-cancel removes the
        // notification once it is tapped.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIcon)
            .setColor(ContextCompat.getColor(context, color))
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentIntent(pendingIntent)

        val notifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val managerChannelId = context.getString(R.string.default_notification_channel_id)
        // The channel must exist before notify() on Android 8 and later. It is created once with
        // high importance; later calls find it and skip creation, so changing its name or
        // importance here does not alter an existing channel.
        if (notifyManager.getNotificationChannel(managerChannelId) == null) {
            notifyManager.createNotificationChannel(
                NotificationChannel(
                    managerChannelId,
                    context.getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        requireStringSelfAlt("[PushNavigation] About to call notifyManager.notify()")
        notifyManager.notify(notifyId, builder.build())
        requireStringSelfAlt("[PushNavigation] displayNotification END - notification posted successfully")
    }

    /**
     * Maps session values to the request's string flags: auth type 2 gives member "1" and any
     * other value "0", login status "1" gives login "1", and a missing id becomes an empty eid.
     * pushInfoPermit reads the "fcm_push" preference and counts as allowed when it was never set.
     */
    private fun buildTokenRequest(token: String, session: app.data.UserSessionStore): FcmTokenRequest {
        val eid = session.getAltezoId()
        val authType = session.getAuthType()
        val loginStatus = session.getLoginStatus() == "1"

        return FcmTokenRequest(
            deviceId = token,
            model = android.os.Build.MODEL,
            platform = "01",
            version = "5.0.13",
            lastStartupDate = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", java.util.Locale.JAPAN).format(java.util.Date()),
            lkey = CommonUtils.computeLKey("") ?: "",
            eid = eid ?: "",
            member = if (authType == 2) "1" else "0",
            login = if (loginStatus) "1" else "0",
            service = "01",
            pushInfoPermit = if (generalSettingsManager.prefs.getBoolean("fcm_push", true)) "1" else "0"
        )
    }

}
