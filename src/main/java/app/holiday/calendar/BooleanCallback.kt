package app.holiday.calendar

import androidx.compose.runtime.MutableLongState

/**
 * Przekazuje aktualną datę do [selectedDate] razem z flagą:
 * `false` dla rodzaju 0, `true` dla pozostałych.
 *
 * @param selectedDate Akcja otrzymująca flagę i datę.
 * @param currentDate Stan przechowujący aktualną datę.
 */
internal class BooleanCallback(
    private val selectedDate: Function2<Boolean, Long, Unit>,
    private val currentDate: MutableLongState,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Only the flag differs between the branches; the date is read at call time, not at
        // construction.
        when (kind) {
            0 -> {
                val date = currentDate.longValue
                selectedDate(false, date)
            }
            else -> {
                val date = currentDate.longValue
                selectedDate(true, date)
            }
        }
    }
}
