/*
 * Stores a departure alarm and an arrival alarm with AlarmStore, sends the boot-completed
 * broadcast, then idles the main looper. The next alarm scheduled in AlarmManager must be the
 * departure alarm for 渋谷, set to its five-minute lead time.
 */
package com.altezo.android.service.alarm

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.history.AlarmStore
import com.altezo.android.model.AlarmDTO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlarmBootReceiverTest {

    @Test
    fun aRebootReArmsTheStoredAlarmAtItsLeadTime() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The departure is rounded down to a whole minute and set two hours ahead, so the trigger
        // time stays in the future. With a lead of 5, the alarm is expected at departure minus
        // 300,000 ms.
        val departure = System.currentTimeMillis() / 60000 * 60000 + 2 * 3600_000L
        AlarmStore(context).save(listOf(AlarmDTO(type = 1, order = 0, alarmBeforeTime = 5, alarmBeforeTimePre = 5,
            stationName = "渋谷", departureTime = departure, nextLineName = "山手線"),
            AlarmDTO(type = 3, order = 1, alarmBeforeTime = 5, alarmBeforeTimePre = 5, stationName = "新宿",
                arrivalTime = departure + 30 * 60000L)))

        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        val alarm = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        assertEquals(departure - 5 * 60000L, alarm.triggerAtTime)
        assertEquals("渋谷", shadowOf(alarm.operation).savedIntent.getStringExtra("alarmStationName"))
    }
}
