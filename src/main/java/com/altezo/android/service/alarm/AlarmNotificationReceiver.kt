/*
 * Shows the notification for a scheduled trip alarm. An AlarmDTO is rebuilt from the intent
 * extras, and each field is set only when its extra is present. The keys alarmType through
 * alarmOrder match the ones AlarmBootReceiver puts; titlePush, msgPush, id, indexRoute and
 * platform are read only if present, and that receiver does not put them. The alarm type picks the
 * title and message. A tap opens EKMainActivity with the order, id and route index, and the
 * notification is posted on a high-importance channel with a long vibration pattern.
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
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.ui2.AppUiUtils
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.model.AlarmDTO
import java.util.Date
import java.util.Locale
import app.text.SearchUiHelpers

class AlarmNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            val alarm = AlarmDTO()
            if (intent.hasExtra("alarmType")) {
                // The default 5 applies only when the extra exists but is not an int; an absent
                // extra leaves the field as AlarmDTO() set it.
                alarm.type = intent.getIntExtra("alarmType", 5)
            }
            if (intent.hasExtra("alarmStationName")) {
                alarm.stationName = intent.getStringExtra("alarmStationName")
            }
            if (intent.hasExtra("alarmDepartureTime")) {
                alarm.departureTime = intent.getLongExtra("alarmDepartureTime", 0)
            }
            if (intent.hasExtra("alarmArrivalTime")) {
                alarm.arrivalTime = intent.getLongExtra("alarmArrivalTime", 0)
            }
            if (intent.hasExtra("alarmNextLineName")) {
                alarm.nextLineName = intent.getStringExtra("alarmNextLineName")
            }
            if (intent.hasExtra("alarmOrder")) {
                alarm.order = intent.getIntExtra("alarmOrder", 0)
            }
            if (intent.hasExtra("titlePush")) {
                alarm.titlePush = intent.getStringExtra("titlePush")
            }
            if (intent.hasExtra("msgPush")) {
                alarm.msgPush = intent.getStringExtra("msgPush")
            }
            // These reads run before the presence checks below, so a missing extra gives 0 for
            // indexRoute and null for id in the passed strings.
            AppUiUtils.requireStringSelfAlt("LastTrain3: " + intent.getIntExtra("indexRoute", 0))
            AppUiUtils.requireStringSelfAlt("LastTrain4: " + intent.getStringExtra("id"))
            if (intent.hasExtra("id")) {
                alarm.id = intent.getStringExtra("id")
            }
            if (intent.hasExtra("indexRoute")) {
                alarm.indexRoute = intent.getIntExtra("indexRoute", 0)
            }
            if (intent.hasExtra("platform")) {
                alarm.platformName = intent.getStringExtra("platform")
            }

            // The millisecond clock cut to Int is the PendingIntent request code, so alarms firing
            // in different milliseconds keep separate intents, and FLAG_UPDATE_CURRENT does not
            // overwrite one alarm's extras with another's.
            val id = System.currentTimeMillis().toInt()
            val title: String
            var message: String
            // Types 1 and 4 announce a departure at departureTime, type 2 a transfer and type 3 an
            // arrival at arrivalTime, each shown as HH:mm, with the current time used when the
            // value is null. Type 5 shows the pushed title and message, and any other type gives
            // an empty title and message.
            when (alarm.type) {
                1, 4 -> {
                    title = alarm.stationName + context.getString(R.string.label_departure_2)
                    val date = if (alarm.departureTime != null) Date(alarm.departureTime!!) else Date()
                    message = SearchUiHelpers.formatDateWith(date, "HH:mm", Locale.JAPAN) + context.getString(R.string.label_departure) + " " + alarm.nextLineName
                    // A non-empty platform name adds a second line, which the BigTextStyle below
                    // shows in full when the notification is expanded.
                    if (alarm.platformName != null && alarm.platformName!!.isNotEmpty()) {
                        message += "\n" + alarm.platformName + context.getString(R.string.platform_number)
                    }
                }
                2 -> {
                    title = alarm.stationName + context.getString(R.string.label_transfer)
                    val date = if (alarm.arrivalTime != null) Date(alarm.arrivalTime!!) else Date()
                    message =
                        SearchUiHelpers.formatDateWith(date, "HH:mm", Locale.JAPAN) +
                            context.getString(R.string.label_I_arrived) +
                            " " +
                            alarm.nextLineName
                    if (alarm.platformName != null && alarm.platformName!!.isNotEmpty()) {
                        message += "\n" + alarm.platformName + context.getString(R.string.platform_number)
                    }
                }
                3 -> {
                    title = alarm.stationName + context.getString(R.string.label_arrived_in)
                    val date = if (alarm.arrivalTime != null) Date(alarm.arrivalTime!!) else Date()
                    message = SearchUiHelpers.formatDateWith(date, "HH:mm", Locale.JAPAN) + context.getString(R.string.label_arrival)
                    if (alarm.platformName != null && alarm.platformName!!.isNotEmpty()) {
                        message += "\n" + alarm.platformName + context.getString(R.string.platform_number)
                    }
                }
                5 -> {
                    title = alarm.titlePush ?: ""
                    message = alarm.msgPush ?: ""
                }
                else -> {
                    title = ""
                    message = ""
                }
            }

            val intentPush = Intent(context, EKMainActivity::class.java)
            intentPush.action = Intent.ACTION_MAIN
            // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TASK
            // clears the existing task before EKMainActivity starts with these extras.
            intentPush.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intentPush.putExtra("alarmOrder", alarm.order)
            intentPush.putExtra("id", alarm.id)
            intentPush.putExtra("indexRoute", alarm.indexRoute)

            val pushPendingIntent = PendingIntent.getActivity(context,
                id,
                intentPush,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val name = context.getString(R.string.setting_transit_title_alarm)
            // The channel id is shared with AlarmCommuteNotificationReceiver; an existing channel
            // keeps its first vibration, sound and light settings, because creating it again only
            // updates the name.
            val channel = NotificationChannel(context.getString(R.string.default_notification_alarm_channel_id), name, NotificationManager.IMPORTANCE_HIGH)
            channel.lightColor = ContextCompat.getColor(context, R.color.colorPush)
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE // Hide sensitive content on the lock screen.
            channel.enableVibration(true)

            val increment = 2
            val tempo = 30
            var i = 0
            // Android reads this as alternating pause and vibration lengths: 30 pairs of 500 ms
            // off and 1000 ms on, so the whole pattern lasts 45 seconds.
            val vibratorL = LongArray(tempo * increment)
            while (i < tempo) {
                vibratorL[i * increment] = (500).toLong()
                vibratorL[i * increment + 1] = (1000).toLong()
                i++
            }

            channel.vibrationPattern = vibratorL

            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)

            // The clock is read again for the notification id; different ids keep successive
            // alarms as separate notifications instead of replacing one another.
            val idPush = System.currentTimeMillis().toInt()
            val bigTextStyle = Notification.BigTextStyle().bigText(message)
            val alarmNotification = Notification.Builder(context, context.getString(R.string.default_notification_alarm_channel_id))
                .setContentIntent(pushPendingIntent)
                .setTicker(message)
                .setSmallIcon(R.drawable.ic_push)
                .setContentTitle(title)
                .setContentText(message)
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
