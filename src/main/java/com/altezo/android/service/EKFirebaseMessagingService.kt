/*
 * Receives Firebase Cloud Messaging deliveries, logs and tracks each incoming payload, and turns
 * qualifying payloads into a local notification that opens EKMainActivity with the payload
 * attached. The companion object fetches the current registration token and, through a callback,
 * posts either a push-history record or the user's push settings to the server. Both companion
 * paths follow the same route: token task, then a handler that returns early on failure, then a
 * coroutine that posts JSON off the main thread and reports a success flag and message back on the
 * main thread. The push permission is shared through PreferenceStore, which syncPushPermit may
 * update before sending.
 */
package com.altezo.android.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.model.EKNetworkManager
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import config.ApiConfig
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import preference.PreferenceStore
import util.AnalyticsTracker
import logging.AppLogger
import util.FcmRequestFactory

class EKFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Runs for every delivered intent after the base class has processed it, so logging, tracking
     * and notification happen here rather than in onMessageReceived. It expects the intent to
     * carry extras.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)

        var logString = ""
        // Builds one log line listing every extra as "key:value, ". The catch keeps one unreadable
        // value from stopping the whole log.
        for (key in intent.extras!!.keySet()) {
            logString += try {
                key + ":" + intent.extras?.getString(key) + ", "
            } catch (e: Exception) {
                "$key: not String, "
            }
        }
        AppLogger.info("Message data payload: $logString")
        AnalyticsTracker.track(baseContext, "receive", intent.extras!!)
        showNotification(intent)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only logs the sender. Display is handled in handleIntent.
        AppLogger.info("From: " + remoteMessage.from!!)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppLogger.info("onNewToken")
        // Passes no explicit permission, so the stored preference is re-sent along with the new
        // token.
        syncPushPermit(baseContext)
    }

    /**
     * 通知を表示する
     */
    private fun showNotification(data: Intent) {
        // A notification appears only when the extras do not hold exactly one entry and have no
        // "token" key. For example, {token} or a lone {title} is skipped, while {title, body} is
        // shown.
        if (data.extras!!.size() != 1 && !data.extras!!.containsKey("token")) {

            // PendingIntent の作成
            val contentIntent = Intent(this, EKMainActivity::class.java)
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            contentIntent.putExtra("NOTIFICATION", true)
            // Copies every incoming extra, so the activity sees the same title, body and other
            // keys, plus the NOTIFICATION marker.
            contentIntent.putExtras(data.extras!!)
            // Request code 0 with FLAG_ONE_SHOT lets the intent fire only once; UPDATE_CURRENT
            // carries the latest extras; IMMUTABLE keeps the copied extras from being changed by
            // the receiver.
            val contentPendingIntent =
                PendingIntent.getActivity(
                    this,
                    0,
                    contentIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            // The channel id comes from resources, so that channel must exist before notifications
            // on it can be shown.
            val builder = NotificationCompat.Builder(baseContext, getString(R.string.notification_channel_id))
                .setSmallIcon(R.mipmap.notification)
                .setContentTitle(data.getStringExtra("title"))
                .setContentText(data.getStringExtra("body"))
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle())
                .setContentIntent(contentPendingIntent)

            // Android 7 以降の場合のみ色アイコンを設定する
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            }

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A fixed id of 0 means each new notification replaces the one before it rather than
            // stacking.
            notificationManager.notify(0, builder.build())
        }
    }

    companion object {

        /**
         * FCM のトークンを取得し、プッシュ受信履歴を送信する
         */
        fun requestToken(context: Context, data: Bundle, checkResult: (Pair<Boolean, String>) -> Unit = { _ -> }) {
            // The listener runs when the token task completes, whether it succeeds or fails. The
            // handler checks which.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                onTokenRetrieved(checkResult, context, data, task)
            }
        }

        /**
         * FCM のトークンを取得し、通知許可の設定とともにユーザー情報を送信する
         */
        fun syncPushPermit(context: Context, pushPermit: Boolean? = null, checkResult: (Pair<Boolean, String>) -> Unit = { _ -> }) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                onPushPermitRetrieved(checkResult, context, pushPermit, task)
            }
        }

        /**
         * If the token fetch fails, the method logs and returns, and checkResult is never called.
         */
        private fun onTokenRetrieved(
            checkResult: (Pair<Boolean, String>) -> Unit,
            context: Context,
            data: Bundle,
            task: Task<String>
        ) {
            if (!task.isSuccessful) {
                AppLogger.error("Fetching FCM registration token failed " + task.exception)
                return
            }
            val deviceToken = task.result
            AppLogger.info("device_token received")
            // Starts on the main thread so that checkResult runs there, while the network work
            // inside async runs on Dispatchers.Default.
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val deferredResult = async(Dispatchers.Default) {
                        val requester = EKNetworkManager(context, null, ApiConfig.pushHistoryUrl(), Bundle())
                        val pushHistory =
                            FcmRequestFactory.buildPushHistory(context, deviceToken, data)
                        val jsonBody = Gson().toJson(pushHistory)
                        requester.postExecute(jsonBody, 5L, 5L)
                    }
                    // Maps the network result to a Pair: the first value is true only when the
                    // status equals EKNetworkManager.SUCCESS, and the second value is passed
                    // through unchanged.
                    checkResult(deferredResult.await().let { Pair(it.first == EKNetworkManager.SUCCESS, it.second) })
                } catch (_: CancellationException) {
                    AppLogger.info("処理中断")
                } catch (e: Exception) {
                    AppLogger.error("Error ", e)
                }
            }
        }

        /**
         * Mirrors onTokenRetrieved, but posts user information to the push-user endpoint instead
         * of push history.
         */
        private fun onPushPermitRetrieved(
            checkResult: (Pair<Boolean, String>) -> Unit,
            context: Context,
            pushPermit: Boolean?,
            task: Task<String>
        ) {
            if (!task.isSuccessful) {
                AppLogger.error("Fetching FCM registration token failed " + task.exception)
                return
            }
            val deviceToken = task.result
            AppLogger.info("device_token received")
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val deferredResult = async(Dispatchers.Default) {
                        val requester = EKNetworkManager(context, null, ApiConfig.pushUserUrl(), Bundle())
                        val pushUser =
                            FcmRequestFactory.buildPushUser(context, deviceToken)

                        if (pushPermit == null) {
                            // With no explicit choice, the stored Boolean is sent as "1" or "0",
                            // the same as an explicit choice.
                            pushUser.request.push_info_permit = if (PreferenceStore.get(context).pushInfoPermit == true) { "1" } else { "0" }
                        } else {
                            // An explicit choice is saved before sending, so the stored preference
                            // changes even if the later request fails.
                            PreferenceStore.get(context).pushInfoPermit = pushPermit
                            pushUser.request.push_info_permit = if (pushPermit) { "1" } else { "0" }
                        }

                        // 最新のユーザー情報をサーバーに送信する
                        val jsonBody = Gson().toJson(pushUser)
                        requester.postExecute(jsonBody, 5L, 5L)
                    }
                    // As with push history, the caller receives true only for
                    // EKNetworkManager.SUCCESS, and only when no exception occurred.
                    checkResult(deferredResult.await().let { Pair(it.first == EKNetworkManager.SUCCESS, it.second) })
                } catch (_: CancellationException) {
                    AppLogger.info("処理中断")
                } catch (e: Exception) {
                    AppLogger.error("Error ", e)
                }
            }
        }
    }
}
