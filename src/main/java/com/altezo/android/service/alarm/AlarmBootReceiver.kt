/*
 * Rebuilds the alarm broadcasts after the device restarts, because alarms set with AlarmManager do
 * not survive a reboot. On BOOT_COMPLETED it reads the stored list from AlarmStore. It stops if
 * the list is empty, if the last alarm is overdue, or if a second read differs from the first.
 * Otherwise it marks overdue alarms as notified, restores alarmBeforeTime, saves the list, reads
 * it back and schedules one broadcast to AlarmNotificationReceiver for each enabled future alarm,
 * with the extras that receiver reads.
 */
package com.altezo.android.service.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.history.AlarmStore
import app.text.SearchUiHelpers
import app.ui2.AppUiUtils
import java.util.Date
import java.util.Locale

class AlarmBootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "android.intent.action.BOOT_COMPLETED" && context != null) {
            // Only building the store happens under AlarmStore.lock; the reads and the save below
            // run after the lock is released.
            val alarmGlobal = synchronized(AlarmStore.lock) {
                AlarmStore(context)
            }

            val listAlarm = alarmGlobal.activeAlarms
            // Only the last element is checked for being overdue; when it is, the method returns
            // without saving or scheduling anything.
            if (listAlarm == null || listAlarm.isEmpty()) {
                // No alarm to set
            } else if (listAlarm.last().overtime()) {
                // The alarm time has already passed
            } else {
                // The list is read a second time and compared with the first read, element by
                // element, using equals; a size or element mismatch returns before anything is
                // saved. When the second read is null or empty, or hasActiveAlarm() is false, the
                // comparison is skipped and processing goes on.
                val listAlarmold = alarmGlobal.activeAlarms
                if (listAlarmold != null && listAlarmold.isNotEmpty() && alarmGlobal.hasActiveAlarm()) {
                    val sizeAlarm = listAlarm.size
                    AppUiUtils.requireObjectSelf("verifyListAlarmActive: new: $sizeAlarm - old: ${listAlarmold.size}")
                    var sameAlarms = sizeAlarm == listAlarmold.size
                    if (sameAlarms) {
                        var i = 0
                        while (i < sizeAlarm) {
                            if (listAlarm[i] != listAlarmold[i]) {
                                AppUiUtils.requireObjectSelf("verifyListAlarmActive: Not equal " + listAlarm[i] + " " + listAlarmold[i])
                                sameAlarms = false
                                break
                            }
                            i++
                        }
                    }
                    // Alarms differ from the stored ones: leave the current alarms as they are
                    if (!sameAlarms) {
                        return
                    }
                }

                // Set alarm status Notified old data
                val sb = StringBuilder()
                // For example, with alarms [already notified, overdue, overdue, future], the first
                // is passed over because nothing has been collected yet, the next two are marked
                // notified, and the future one ends the loop.
                for (al in listAlarm) {
                    // Collects the leading run of overdue alarms not yet notified and marks them
                    // notified; the first alarm that breaks the run ends the loop once something
                    // has been collected.
                    if (!al.notified && al.overtime()) {
                        if (sb.isNotEmpty()) {
                            sb.append(",")
                        }
                        sb.append(al.stationName)
                        al.notified = true
                    }else{
                        if(sb.isNotEmpty()){
                            break
                        }
                    }
                }

                // update and save default alarm time
                for (itemAlarm in listAlarm) {
                    // Every alarm gets this copy, not only the ones just marked, so the save below
                    // stores these values together with the notified flags.
                    itemAlarm.alarmBeforeTime = itemAlarm.alarmBeforeTimePre
                }
                alarmGlobal.save(listAlarm)

                // Re-set alarm
                val listAlarmNew = alarmGlobal.activeAlarms
                if (listAlarmNew != null && listAlarmNew.isNotEmpty()) {
                    val now = Date().time
                    val alarmCount = listAlarmNew.size
                    // The index i is also the PendingIntent request code, so each list position
                    // owns one alarm slot, and rescheduling a position replaces its earlier alarm.
                    for (i in 0 until alarmCount) {
                        val itemAlarm = listAlarmNew[i]
                        if (itemAlarm.isEnabled && itemAlarm.alarmBeforeTime != 0) {
                            // Arrival alarms (type 3) are dropped once their arrival time has
                            // passed, and all other types once their departure time has passed; a
                            // null time counts as 0, which is always in the past, so such alarms
                            // are skipped.
                            if (itemAlarm.type == 3) {
                                if (now >= (itemAlarm.arrivalTime ?: 0L)) {
                                    continue
                                }
                            } else {
                                if (now >= (itemAlarm.departureTime ?: 0L)) {
                                    continue
                                }
                            }
                            // An alarm time already behind now is skipped, and one within the next
                            // second moves a full day ahead; e.g. now = 10,000 and alarmTime2 =
                            // 10,500 becomes 10,500 + 86,400,000 = 86,410,500.
                            var alarmTime2 = itemAlarm.getAlarmTime2()
                            if (alarmTime2 < now) {
                                continue
                            } else if (alarmTime2 < Date().time + 1000) {
                                alarmTime2 += 1000 * 60 * 60 * 24 // set to the next day for notification
                            }

                            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            val notifyIntent = Intent(context, AlarmNotificationReceiver::class.java)
                            notifyIntent.action = "com.altezo.android.ACTION_NOTIFICATION"
                            notifyIntent.putExtra("alarmType", itemAlarm.type)
                            notifyIntent.putExtra("alarmStationName", itemAlarm.stationName)
                            notifyIntent.putExtra("alarmDepartureTime", itemAlarm.departureTime)
                            notifyIntent.putExtra("alarmArrivalTime", itemAlarm.arrivalTime)
                            notifyIntent.putExtra("alarmNextLineName", itemAlarm.nextLineName)
                            notifyIntent.putExtra("alarmOrder", itemAlarm.order)
                            val recoverPendingIntent = PendingIntent.getBroadcast(context, i, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                            // On API 31 and later, without exact-alarm permission the inexact
                            // setAndAllowWhileIdle is used, so the broadcast may come later than
                            // alarmTime2; earlier versions always get an exact alarm.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                // From API 31 exact alarms may not be allowed
                                if (alarmManager.canScheduleExactAlarms()) {
                                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime2, recoverPendingIntent)
                                }else{
                                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime2, recoverPendingIntent)
                                }
                            }else{
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime2, recoverPendingIntent)
                            }
                            AppUiUtils.requireObjectSelf("Setting alarm: Alarm " + (i + 1) + " is " + SearchUiHelpers.formatDateWith(Date(alarmTime2), "yyyy/MM/dd HH:mm:ss", Locale.JAPAN))
                        }
                    }
                }
            }
        }
    }
}
