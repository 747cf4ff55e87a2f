/*
 * Handles a tap on a station entry, choosing a navigation route from its own kind and the
 * listener's kind.
 */
package app.timetable

import U.*

import com.altezo.android.model.StationDTO

class StationClickAction(
    val listener: TimetableListener,
    val station: StationDTO?,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // Kind 0 covers both an empty slot and a real station. A null station only sets
        // navigationState to true. A real station first clears the backup timetable and then
        // navigates with the current time value.
        when (kind) {
            0 -> {
                when (listener.kind) {
                    0 -> {
                        if (station == null) {
                            listener.navigationState.value = true
                        } else {
                            listener.timetableViewModel.clearBackupTimetable()
                            UiHelpers.openTimetableResult(
                                navController = listener.navigator,
                                station = station,
                                currentTime = listener.timeState.value,
                            )
                        }
                    }

                    else -> {
                        if (station == null) {
                            listener.navigationState.value = true
                        } else {
                            listener.timetableViewModel.clearBackupTimetable()
                            com.bumptech.glide.d_2.B(
                                listener.navigator,
                                station,
                                listener.timeState.value,
                            )
                        }
                    }
                }
            }

            else -> {
                // Any non-zero kind expects a station, because the !! throws if it is null.
                // stationListItems always passes kind 1 or 2 with a non-null item, so its taps end
                // here.
                listener.openTimetableResult(station!!)
            }
        }
    }
}
