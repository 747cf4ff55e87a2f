/*
 * Saves get-off alarms through AlarmStore and reads them back through a second instance, as
 * another reader of the same file would. Each alarm has a 5-minute lead, and the list only counts
 * as active while the last arrival is further away than that lead. Saving an empty list removes
 * the file. A file that cannot be read is deleted on load together with a second data file.
 */
package app.history

import android.content.Context
import com.altezo.android.model.AlarmDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The route's get-off alarms as the boot receiver reads them back: active until the last arrival's lead time.
@RunWith(RobolectricTestRunner::class)
class AlarmStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Type 2 with alarmBeforeTime 5, the 5-minute lead the active check uses.
     */
    private fun alarm(station: String, arrival: Long) =
        AlarmDTO(type = 2, alarmBeforeTime = 5, stationName = station, arrivalTime = arrival)

    @Test
    fun savedAlarmsReadBackActiveUntilTheLastLeadTimeThenCleared() {
        val now = System.currentTimeMillis()
        // Arrivals 10 and 60 minutes ahead; the last one is well past the 5-minute lead, so the
        // list reads back active.
        val list = listOf(alarm("A", now + 600_000), alarm("B", now + 3_600_000))
        AlarmStore(context).save(list)

        // The second store is built while holding AlarmStore.lock and reads what the first one
        // saved.
        val store = synchronized(AlarmStore.lock) { AlarmStore(context) }
        assertEquals(listOf("A", "B"), store.activeAlarms!!.map { it.stationName })
        assertTrue(store.isSameList(ArrayList(list)))
        // isSameList depends on order: the same two alarms in reverse order do not match.
        assertFalse(store.isSameList(arrayListOf(list[1], list[0])))

        // the last arrival is 4 minutes away, within its 5-minute lead: no longer active
        store.save(listOf(alarm("C", now + 240_000)))
        assertFalse(store.hasActiveAlarm())
        assertNull(store.activeAlarms)

        store.save(emptyList())
        // Saving an empty list leaves no file behind at all.
        assertFalse(context.getFileStreamPath("alarm_v4.txt").exists())
    }

    @Test
    fun anUnreadableFileIsDroppedWithTheLastTrainFile() {
        // Plain bytes that are not gzip make the stored file unreadable.
        context.openFileOutput("alarm_v4.txt", Context.MODE_PRIVATE).use { it.write("not gzip".toByteArray()) }
        context.openFileOutput("BriraRel_CustomId9999.dat", Context.MODE_PRIVATE).use { it.write(1) }

        assertTrue(AlarmStore(context).load().isEmpty())
        assertFalse(context.getFileStreamPath("alarm_v4.txt").exists())
        // Loading the broken alarm file also removes this second file.
        assertFalse(context.getFileStreamPath("BriraRel_CustomId9999.dat").exists())
    }
}
