/*
 * Holds the arguments of one composable call and replays that call when invoked with a composer,
 * so one class can serve as the restart or content lambda for three screens. The private
 * constructor stores everything in untyped fields. Each branch of invoke casts the fields back to
 * the types its screen takes. The field names fit kinds 0 and 1; for kind 2 the same fields carry
 * the timetable list's state holders, scroll view and content lambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.station.timetable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.core.widget.NestedScrollView
import androidx.navigation.NavController
import app.state.TimetableUiKt
import app.ui.timetable.StationTimetableScreen
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.TimetableViewModel

// Recompose callback shared by three screens; [kind] selects the screen.
class ScreenContentLambda private constructor(
    val kind: Int,
    val navController: Any?,
    val stationName: Any?,
    val stationCode: Any?,
    val stationId: Long,
    val viewModel: Any?,
    val facilityViewModel: Any?,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Always builds kind 2 and shifts its arguments into the shared fields: data into
     * navController, scrollView into stationName, scrollY into stationCode, timeBarSelected into
     * viewModel and timetable into facilityViewModel.
     */
    constructor(
        stationId: Long,
        data: MutableState<*>,
        scrollView: NestedScrollView,
        scrollY: MutableState<*>,
        timeBarSelected: MutableState<*>,
        timetable: ComposableLambda,
        changedFlags: Int
    ) : this(2, data, scrollView, scrollY, stationId, timeBarSelected, timetable, changedFlags)

    /**
     * The caller chooses kind. Invoke draws the hotel label for 0, the bus departure screen for 1
     * and the timetable list for any other value.
     */
    constructor(
        navController: NavController,
        stationName: String,
        stationCode: String,
        stationId: Long,
        viewModel: TimetableViewModel,
        facilityViewModel: FacilityNearPageViewModel,
        changedFlags: Int,
        kind: Int
    ) : this(kind, navController, stationName, stationCode, stationId, viewModel, facilityViewModel, changedFlags)

    override fun invoke(composer: Composer, flags: Int) {
        // Every branch passes on the saved changedFlags with the low bit set, not the flags given
        // to invoke.
        when (kind) {
            0 -> {
                showHotelAroundLabel(
                    navController as NavController,
                    stationName as String,
                    stationCode as String,
                    stationId,
                    viewModel as TimetableViewModel,
                    facilityViewModel as FacilityNearPageViewModel,
                    composer,
                    updateChangedFlags(changedFlags or 0x1)
                )
            }
            1 -> {
                StationTimetableScreen.BusDepartureLineScreen(
                    navController as NavController,
                    stationName as String,
                    stationCode as String,
                    stationId,
                    viewModel as TimetableViewModel,
                    facilityViewModel as FacilityNearPageViewModel,
                    composer,
                    updateChangedFlags(changedFlags or 0x1)
                )
            }
            else -> {
                TimetableUiKt.timetableList(
                    stationId,
                    navController as MutableState<*>,
                    stationName as NestedScrollView,
                    stationCode as MutableState<*>,
                    viewModel as MutableState<*>,
                    facilityViewModel as ComposableLambda,
                    composer,
                    updateChangedFlags(changedFlags or 0x1)
                )
            }
        }
    }
}
