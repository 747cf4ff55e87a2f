/*
 * Turns a commute alarm broadcast into a notification. The CommuteDTO arrives as JSON in the
 * "commute" extra; if that extra is missing or cannot be parsed, nothing is shown. The month and
 * day of commuter.date, plus the first and last stations from parseCommuter(), fill the message.
 * Tapping the notification opens EKMainActivity with the commute serialized again under the same
 * key, and the channel is set up the same way as in AlarmNotificationReceiver, with the same id.
 */
package com.altezo.android.service.alarm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.model.CommuteDTO
import com.google.gson.Gson
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class AlarmCommuteNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            var commuter: CommuteDTO? = null

            if (intent.hasExtra("commute")) {
                    val commuterJson = intent.getStringExtra("commute")
                    // Any parse exception is swallowed, which leaves commuter null so the method
                    // returns below; a null JSON string also parses to null.
                    try {
                        commuter = Gson().fromJson(commuterJson, CommuteDTO::class.java)
                    }catch (e: Exception){
                    }
                }

            if(commuter == null)
                return
            // The millisecond clock cut to Int (it can be negative) is the request code, so each
            // notification gets its own PendingIntent instead of overwriting the extras of an
            // earlier one.
            val id = System.currentTimeMillis().toInt()
            val commuteDescription = commuter.parseCommuter()

            // startDate holds the month number and endDate the day of month of commuter.date in
            // the device's time zone; e.g. month 3, day 5 gives "3" and "5".
            val startDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(commuter.date), ZoneId.systemDefault()).run { Pair(monthValue, dayOfMonth) }.first.toString()
            val endDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(commuter.date), ZoneId.systemDefault()).run { Pair(monthValue, dayOfMonth) }.second.toString()

            val titlePush = context.getString(R.string.commute_push_alarm_title)
            // A missing station key falls back to an empty string, so the message is still built.
            val msgPush = context.getString(R.string.commute_push_alarm_content,
                startDate,
                endDate,
                commuteDescription["first_station"] ?: "",
                commuteDescription["last_station"] ?: "")

            val intentPush = Intent(context, EKMainActivity::class.java)
            intentPush.action = Intent.ACTION_MAIN
            val bundle = Bundle()
            // The activity receives Gson's re-serialization of the parsed object, not the original
            // extra string.
            val commuterJson = Gson().toJson(commuter)
            bundle.putString("commute", commuterJson)
            intentPush.putExtras(bundle)

            val pushPendingIntent = PendingIntent.getActivity(context,
                id,
                intentPush,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val name = context.getString(R.string.setting_transit_title_alarm)
            // Creating a channel whose id already exists only updates its name, so the vibration,
            // sound and light settings below take effect only the first time.
            val channel = NotificationChannel(context.getString(R.string.default_notification_alarm_channel_id), name, NotificationManager.IMPORTANCE_HIGH)
            channel.lightColor = ContextCompat.getColor(context, R.color.colorPush)
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE // Hide sensitive content on the lock screen.
            channel.enableVibration(true)

            val increment = 2
            val tempo = 30
            var i = 0
            // Android reads this as alternating off and on lengths: 30 pairs of a 500 ms pause and
            // a 1000 ms vibration, so the whole pattern lasts 45 seconds.
            val vibrator_l = LongArray(tempo * increment)
            while (i < tempo) {
                vibrator_l[i * increment] = (500).toLong()
                vibrator_l[i * increment + 1] = (1000).toLong()
                i++
            }

            channel.vibrationPattern = vibrator_l

            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)

            // The clock is read again, so this notification id may differ from the request code
            // used above.
            val idPush = System.currentTimeMillis().toInt()
            val bigTextStyle = Notification.BigTextStyle().bigText(msgPush)
            val alarmNotification = Notification.Builder(context, context.getString(R.string.default_notification_alarm_channel_id))
                .setContentIntent(pushPendingIntent)
                .setTicker(msgPush)
                .setSmallIcon(R.drawable.ic_push)
                .setContentTitle(titlePush)
                .setContentText(msgPush)
                .setStyle(bigTextStyle)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setShowWhen(true)
                .build()

            val notificationManager2 = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager2.notify(idPush, alarmNotification)
        }
    }
}
