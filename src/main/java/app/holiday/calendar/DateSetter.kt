package app.holiday.calendar

import androidx.compose.runtime.MutableLongState

import app.text.SearchUiHelpers

import java.time.LocalDate

/**
 * Zapisuje wybraną datę w [currentDate] jako znacznik czasu dnia w formacie `yyyyMMdd`.
 * Obie odmiany ([kind]) działają tak samo.
 *
 * @param currentDate Stan przechowujący aktualną datę.
 */
internal class DateSetter(
    private val currentDate: MutableLongState,
    private val kind: Int
) : Function1<LocalDate, Unit> {
    override fun invoke(date: LocalDate) {
        // Formatting to yyyyMMdd and parsing back drops everything but the day, so the stored
        // value is the start of that day as parsed by the helper.
        val dateMillis = SearchUiHelpers.parseDateMillis(
            SearchUiHelpers.formatDateCompact(
                "yyyyMMdd",
                date
            ),
            "yyyyMMdd"
        )
        currentDate.longValue = dateMillis
    }
}
