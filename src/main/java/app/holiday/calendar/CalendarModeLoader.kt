package app.holiday.calendar

import android.content.Context

import androidx.compose.runtime.MutableState

import app.data.PreferenceStore
import app.history.NtpTimeCache

/**
 * Wczytuje zapisany tryb kalendarza z preferencji i ustawia go w [calendarModeState].
 *
 * @param mode Tryb wywołania; odczyt następuje tylko dla 1 i 2.
 * @param calendarModeState Stan, do którego trafia odczytana wartość.
 * @param context Kontekst używany do otwarcia preferencji.
 */
internal class CalendarModeLoader(
    private val mode: Int,
    private val calendarModeState: MutableState<Boolean>,
    private val context: Context
) {
    /**
     * Odczytuje flagę `CALENDAR_MODE` (domyślnie `true`) i zapisuje ją w stanie.
     */
    fun load() {
        // Any other mode leaves the state untouched.
        if (mode == 1 || mode == 2) {
            val prefs = context.getSharedPreferences("com.altezo.android.prefs", Context.MODE_PRIVATE)
            val storeClient = PreferenceStore(prefs)
            val trustedTimeProvider = NtpTimeCache(context)
            // Missing preferences default to calendar mode on.
            val mode2 = storeClient.getBoolean("CALENDAR_MODE", true)
            calendarModeState.value = mode2
        }
    }
}
