/*
 * Drives SelectDateTimeDepartureViewModel through its factory, with Realm's default instance
 * behind the cache store. dataSet loads a time in millis and a transit select type and fills the
 * hour, minute and date picker states. onSetTimeFiveMinutes then shifts that time. getDataSet
 * reads the chosen time and type back. The date picker index points into the model's dates list,
 * so a shift past midnight has to move the selected date and its index together.
 */
package com.altezo.android.viewmodel

import android.content.Context
import app.cache.ApiCacheStore
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import io.realm.Realm
import java.time.LocalDate
import java.util.Calendar
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The route search's date and time picker: a given time sets the pickers, and five minutes on can cross into the next day. */
@RunWith(RobolectricTestRunner::class)
class SelectDateTimeDepartureViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val session = UserSessionStore(
        PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context)
    )

    @Test
    fun fiveMinutesOnFromLateEveningMovesThePickersToTheNextDay() {
        val model = SelectDateTimeDepartureViewModel_Factory(
            Provider { ResourceStrings(context) }, Provider { session }, Provider { ApiCacheStore(Realm.getDefaultInstance()) }
        ).get()
        // Only the hour and minute are set, one day ahead, so the current seconds and millis
        // remain. Adding five minutes to 23:58 gives 00:03 on the following day.
        val evening = Calendar.getInstance().apply { add(Calendar.DATE, 1); set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 58) }
        // The 1 is the transit select type, read back unchanged at the end.
        model.dataSet(evening.timeInMillis, 1)
        assertEquals(23 to 58, model.getStateHourIndex().value to model.getStateMinuteIndex().value)

        // true moves the time forward: 23:58 + 5 min wraps the pickers to hour 0, minute 3.
        model.onSetTimeFiveMinutes(true)
        val next = (evening.clone() as Calendar).apply { add(Calendar.MINUTE, 5) }
        val nextDay = LocalDate.of(next[Calendar.YEAR], next[Calendar.MONTH] + 1, next[Calendar.DATE])
        assertEquals(0 to 3, model.getStateHourIndex().value to model.getStateMinuteIndex().value)
        assertEquals(nextDay, model.getDateSelected().value)
        // The date index must be the new day's position in model.dates, not only the selected date
        // itself.
        assertEquals(model.dates.indexOf(nextDay), model.getStateDatesIndex().value)

        val chosen = model.getDataSet(false)
        assertEquals(1, chosen.selectTypeTransit)
        // The calendar kept the current seconds, so the chosen time is compared within one minute
        // rather than exactly.
        assertTrue(Math.abs(chosen.currentTime!! - next.timeInMillis) < 60_000)
    }
}
