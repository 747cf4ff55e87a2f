package app.holiday.calendar

import androidx.compose.runtime.MutableIntState

import java.util.ArrayList

/**
 * Akcja przechodząca do sąsiedniej daty z listy i przekazująca ją do [selectedDate].
 * Rodzaj 0 przechodzi do następnej daty, pozostałe do poprzedniej.
 *
 * @param selectedDate Akcja wywoływana z nowo wybraną datą.
 * @param dates Lista dostępnych dat.
 * @param dateIndex Indeks aktualnie wybranej daty.
 * @param kind Kierunek przejścia.
 */
internal class DateStepAction(
    private val selectedDate: Function1<Any?, Unit>,
    private val dates: ArrayList<Any?>,
    private val dateIndex: MutableIntState,
    private val kind: Int
) : Function0<Unit> {
    /**
     * The index is written to the state before reading the list, so out-of-range access throws
     * after the state was already changed.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val nextIndex = dateIndex.intValue + 1
                dateIndex.intValue = nextIndex
                // There is no bounds check; stepping past either end of dates throws, and callers
                // must block those moves.
                val nextDate = dates[dateIndex.intValue]
                selectedDate(nextDate)
            }
            else -> {
                val previousIndex = dateIndex.intValue - 1
                dateIndex.intValue = previousIndex
                val previousDate = dates[dateIndex.intValue]
                selectedDate(previousDate)
            }
        }
    }
}
