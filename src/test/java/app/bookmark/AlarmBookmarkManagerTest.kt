/*
 * Checks three things about AlarmBookmarkManager. Its list survives save and a fresh instance for
 * the same context and index. getNextAlarm skips both past alarms and ones marked notified. An
 * empty save leaves nothing to read. Each new manager reloads from disk, so a mark set in one
 * instance is seen by the next.
 */
package app.bookmark

import android.content.Context
import com.altezo.android.model.Alarm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The route alarms that the alarm service rings one after another: the next one not yet rung and not past, kept on disk.
@RunWith(RobolectricTestRunner::class)
class AlarmBookmarkManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun departure(at: Long) = Alarm().apply {
        type = Alarm.TYPE_DEPARTURE
        departureTime = at
        // A lead of 1 minute puts each alarm's time 60 000 ms before its departure, as the asserts
        // below expect.
        alarmBeforeTime = 1
    }

    @Test
    fun nextAlarmSkipsPassedAndRungOnesAndTheMarkIsKept() {
        val now = 1_800_000_000_000L
        val manager = AlarmBookmarkManager(context, 0)
        manager.alarmList = arrayListOf(departure(now - 600_000), departure(now + 600_000), departure(now + 1_200_000))
        manager.save()

        val stored = AlarmBookmarkManager(context, 0)
        val next = stored.getNextAlarm(now)!!
        // The alarm 600 000 ms before now is past, so the next is the one at now + 600 000,
        // ringing 60 000 ms earlier.
        assertEquals(now + 600_000 - 60_000, next.alarmTime2)
        stored.markNotified(next)

        val reloaded = AlarmBookmarkManager(context, 0)
        assertEquals(now + 1_200_000 - 60_000, reloaded.getNextAlarm(now)!!.alarmTime2)
        // At now + 2 000 000 both remaining alarm times have passed.
        assertNull(reloaded.getNextAlarm(now + 2_000_000))
    }

    @Test
    fun savingAnEmptyListRemovesTheFile() {
        val manager = AlarmBookmarkManager(context, 0)
        manager.alarmList = arrayListOf(departure(1_800_000_000_000L))
        manager.save()
        manager.alarmList = arrayListOf()
        manager.save()
        assertFalse(context.getFileStreamPath("alarm.txt").exists())
        assertNull(AlarmBookmarkManager(context, 0).getNextAlarm(0L))
    }
}
