/*
 * Acts as a restartable composable body that redraws the hour list. Index 0 uses
 * TimetableContentUtil.showHourList and any other index uses TrainTimetableScreens.renderHourList,
 * each given the captured arguments and the current composer.
 */
package timetable.ui

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.timetable.ui3.TrainTimetableScreens
import com.altezo.android.model.TimetableDTO

internal class TimetableContentAction(
    private val useTimeBar: Boolean,
    private val timetableData: List<TimetableDTO>,
    private val timeBarSelected: MutableState<Boolean>,
    private val changed: Int,
    private val actionIndex: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming changedFlags is ignored. The captured changed value, with bit 0 set, is what
     * goes through U.e_2.P to the callee; for example, changed 6 becomes 7.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (actionIndex) {
            0 -> {
                // bit 0 forces the restarted call to recompose
                TimetableContentUtil.showHourList(
                    useTimeBar,
                    timetableData,
                    timeBarSelected,
                    composer,
                    U.e_2.P(changed or 1)
                )
            }
            else -> {
                // Every index other than 0, negatives included, takes this branch.
                TrainTimetableScreens.renderHourList(
                    useTimeBar,
                    timetableData,
                    timeBarSelected,
                    composer,
                    U.e_2.P(changed or 1)
                )
            }
        }
    }
}
