/*
 * Stores a kind and nine untyped slots so that one Function2<Composer, Int, Unit> class can replay
 * any of five composables with a composer. Each typed secondary constructor fixes its kind and
 * writes its arguments in its own slot order. The matching branch of invoke casts every slot back
 * and passes the values in the callee's parameter order. A constructor and its branch must agree
 * on positions. A misplaced String fails its cast at once, but function-typed slots are checked
 * only against their arity interface because their parameter types are erased.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.dialog

import U.*

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.airplane.AirplaneTimetableScreen
import app.compose.CaptureScrollScreen
import app.station.CongestionReportScreen
import app.station.StationMap
import app.ui.renderMultiActionDialog
import capture.ScreenCaptureController
import com.altezo.android.viewmodel.AirplaneTimetableViewModel
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import p3.s_2

// Recomposition callback shared by five screens; kind selects the screen and how the slots are read.
class ScreenContentLambda private constructor(
    private val kind: Int,
    private val slot1: Any?,
    private val slot2: Any?,
    private val slot3: Any?,
    private val slot4: Any?,
    private val slot5: Any?,
    private val slot6: Any?,
    private val slot7: Any?,
    private val slot8: Any?,
    private val slot9: Any?,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Builds kind 3 for StationMap. The two names and exits fill slots 1 to 4, the modifier goes
     * to slot 5, the two coordinates to slots 6 and 7, and the polyline and camera state to 8 and
     * 9. Branch 3 of invoke reads them back in this layout.
     */
    constructor(
        modifier: Modifier,
        stationFromName: String,
        stationFromExit: String,
        stationFromLatLng: LatLng?,
        stationToName: String,
        stationToExit: String,
        stationToLatLng: LatLng?,
        polyline: List<LatLng>,
        cameraPositionState: CameraPositionState,
        changed: Int
    ) : this(
        3,
        stationFromName,
        stationFromExit,
        stationToName,
        stationToExit,
        modifier,
        stationFromLatLng,
        stationToLatLng,
        polyline,
        cameraPositionState,
        changed
    )

    /**
     * Builds kind 2 for CongestionReportScreen. The five strings fill slots 1 to 5, in the order
     * station, line, direction, congestion, traffic. The modifier goes to slot 6, clickBack to 7
     * and the two option arrays to 8 and 9.
     */
    constructor(
        modifier: Modifier,
        stationName: String,
        line: String,
        direction: String,
        clickBack: Function1<*, *>,
        congestionValue: String,
        trafficValue: String,
        congestionOptions: Array<String>,
        trafficOptions: Array<String>,
        changed: Int
    ) : this(
        2,
        stationName,
        line,
        direction,
        congestionValue,
        trafficValue,
        modifier,
        clickBack,
        congestionOptions,
        trafficOptions,
        changed
    )

    /**
     * Takes the kind from the caller. Slots 6 to 9 are typed as functions, and the only branches
     * of invoke that read all four as functions are kind 0 and the fallback branch. The other
     * branches read a modifier, coordinates or view models there.
     */
    constructor(
        slot1: Any?,
        slot2: Any?,
        slot3: Any?,
        slot4: Any?,
        slot5: Any?,
        slot6: Function<*>?,
        slot7: Function<*>?,
        slot8: Function<*>?,
        slot9: Function<*>?,
        changed: Int,
        kind: Int
    ) : this(kind, slot1, slot2, slot3, slot4, slot5, slot6, slot7, slot8, slot9, changed)

    /**
     * Builds kind 1 for AirplaneTimetableScreen. Note that updateSearchDate goes to slot 4 and
     * openCalendar to slot 6, which is the reverse of their parameter order here.
     */
    constructor(
        mNavController: s_2,
        tabNavController: s_2,
        searchDate: MutableLongState,
        openCalendar: () -> Unit,
        updateSearchDate: Function1<*, *>,
        forceSearching: MutableState,
        sharedViewModel: SharedViewModel,
        cacheApiViewModel: CacheApiViewModel,
        airplaneTimetableViewModel: AirplaneTimetableViewModel?,
        changed: Int
    ) : this(
        1,
        mNavController,
        tabNavController,
        searchDate,
        updateSearchDate,
        forceSearching,
        openCalendar,
        sharedViewModel,
        cacheApiViewModel,
        airplaneTimetableViewModel,
        changed
    )

    /**
     * Each branch derives its mask from the changed value stored at construction rather than from
     * changed1, with bit 0 set before updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed1: Int) {
        when (kind) {
            0 -> {
                val capturedChanged = updateChangedFlags(changed or 1)
                renderMultiActionDialog(
                    slot1 as String,
                    slot2 as String,
                    slot3 as String?,
                    slot4 as String?,
                    slot5 as String?,
                    slot6 as (() -> Unit)?,
                    slot7 as (() -> Unit)?,
                    slot8 as (() -> Unit)?,
                    slot9 as (() -> Unit)?,
                    composer,
                    capturedChanged
                )
            }
            1 -> {
                val capturedChanged = updateChangedFlags(changed or 1)
                AirplaneTimetableScreen(
                    slot1 as s_2,
                    slot2 as s_2,
                    slot3 as MutableLongState,
                    slot6 as () -> Unit,
                    slot4 as (Any?) -> Unit,
                    slot5 as MutableState,
                    slot7 as SharedViewModel,
                    slot8 as CacheApiViewModel,
                    slot9 as AirplaneTimetableViewModel?,
                    composer,
                    capturedChanged
                )
            }
            // Computes the same adjusted mask as the other branches, but inline in the argument
            // list.
            2 -> {
                CongestionReportScreen(
                    slot6 as Modifier,
                    slot1 as String,
                    slot2 as String,
                    slot3 as String,
                    slot7 as (Any?) -> Unit,
                    slot4 as String,
                    slot5 as String,
                    slot8 as Array<String>,
                    slot9 as Array<String>,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
            3 -> {
                val capturedChanged = updateChangedFlags(changed or 1)
                StationMap(
                    slot5 as Modifier,
                    slot1 as String,
                    slot2 as String,
                    slot6 as LatLng?,
                    slot3 as String,
                    slot4 as String,
                    slot7 as LatLng?,
                    slot8 as List<LatLng>,
                    slot9 as CameraPositionState,
                    composer,
                    capturedChanged
                )
            }
            else -> {
                // Any kind other than 0 to 3 lands here, for example 4. Slots 5 to 9 must then
                // each hold a ComposableLambda, or the cast fails.
                val capturedChanged = updateChangedFlags(changed or 1)
                CaptureScrollScreen(
                    slot1 as Modifier?,
                    slot2 as ScreenCaptureController,
                    slot3 as MutableState,
                    slot4 as (Any?, Any?) -> Unit,
                    slot5 as ComposableLambda,
                    slot6 as ComposableLambda,
                    slot7 as ComposableLambda,
                    slot8 as ComposableLambda,
                    slot9 as ComposableLambda,
                    composer,
                    capturedChanged
                )
            }
        }
    }
}
