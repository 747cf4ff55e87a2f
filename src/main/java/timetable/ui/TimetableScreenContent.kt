/*
 * Acts as a restartable composable body that redraws the result header, calling
 * TimetableContentUtil.ResultHeader with the captured search, departure time, timetable, callback
 * and flags.
 */
package timetable.ui

import U.*

import androidx.compose.runtime.Composer
import listener.AdViewHolder
import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.model.TimetableDTO

internal class TimetableScreenContent(
    private val busSearch: BusTrainTimetableDataSearch?,
    private val departureTime: Long,
    private val timetable: TimetableDTO?,
    private val timetableCallback: AdViewHolder,
    private val isFirstLoad: Boolean,
    private val isFavorite: Boolean,
    private val isLoading: Boolean,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * changedFlags from the caller is unused. The captured changed value is reused with bit 0 set,
     * so changed 4 becomes 5 before U.e_2.P.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // bit 0 forces the restarted call to recompose
        TimetableContentUtil.ResultHeader(
            busSearch,
            departureTime,
            timetable,
            timetableCallback,
            isFirstLoad,
            isFavorite,
            isLoading,
            composer,
            U.e_2.P(changed or 1)
        )
    }
}
