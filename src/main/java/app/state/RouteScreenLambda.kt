/*
 * Three one-argument callbacks for route and station screens: one records item positions from
 * layout coordinates, one acts on a route menu choice, and one registers a lifecycle observer.
 * Each constructor fixes kind and maps its arguments to f1, f2, f3 and the int f4, which is the
 * item or route index in each kind. invoke casts the argument and slots back to what its branch
 * needs and returns Unit, except the observer branch, which returns a DisposableCallback.
 */
package app.state

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import app.compose.theme.TransitResultUtils
import app.brirarel.BriraRelDetailRoute
import app.mydata.ReloadOnResumeObserver
import app.timetable.select.DisposableCallback
import app.transit.result.TransitResultActions
import com.altezo.android.model.AlarmDTO
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.viewmodel.DispatchRunnable
import com.altezo.android.viewmodel.MyDataStationViewModel
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** One-argument callbacks; [kind] selects which body runs. */
class RouteScreenLambda private constructor(
    private val kind: Int,
    private val f1: Any?,
    private val f2: MutableState<*>,
    private val f3: Any?,
    private val f4: Int,
) : Function1<Any?, Any?> {

    // kind 2: registers a lifecycle observer and returns its disposer
    constructor(
        lifecycle: Lifecycle,
        modeEdit: MutableState<Boolean>,
        viewModel: MyDataStationViewModel,
        index: Int
    ) : this(2, lifecycle, modeEdit, viewModel, index)

    // kind 1: handles the chosen entry of the route menu
    constructor(
        navigation: TransitResultActions,
        cells: MutableState<List<EKNorikaeRouteCell>>,
        index: Int,
        showMenuActionAlarm: MutableState<Boolean>
    ) : this(1, navigation, cells, showMenuActionAlarm, index)

    // kind 0: records the top and bottom of an item relative to its parent
    constructor(
        tempItemHeights: ArrayList<Pair<Int, Int>>,
        index: Int,
        listTime: List<*>,
        itemHeights: MutableState<List<Pair<Int, Int>>>
    ) : this(0, tempItemHeights, itemHeights, listTime, index)

    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            // Kind 0 expects LayoutCoordinates; tempItemHeights is the mutable list this callback
            // writes into for index f4.
            val coordinates = p1 as LayoutCoordinates
            val tempItemHeights = f1 as ArrayList<Pair<Int, Int>>
            val listTime = f3 as List<*>
            val parent = coordinates.parentLayoutCoordinates
            // Top is the y offset of the item inside its parent, or 0 when there is no parent;
            // with a parent offset of 120 and a height of 48, the item records (120, 168).
            val top = (if (parent != null) parent.localPositionOf(coordinates, Offset.Zero) else Offset.Zero).y.toInt()
            val bottom = coordinates.size.height + top
            // A list no longer than f4 gets the pair appended at its end rather than at f4, so
            // positions line up with indices only when items are first measured in index order.
            if (tempItemHeights.size <= f4) {
                tempItemHeights.add(top to bottom)
            } else {
                tempItemHeights[f4] = top to bottom
            }
            // publish once the last item has been measured
            if (f4 == listTime.size - 1) {
                (f2 as MutableState<List<Pair<Int, Int>>>).value = tempItemHeights.toList()
            }
            Unit
        }
        1 -> {
            // p1 is the menu choice; the menu flag in f3 is cleared before anything else, so a
            // null choice only closes the menu.
            val type = p1 as Int?
            val trc = f1 as TransitResultActions
            (f3 as MutableState<Boolean>).value = false
            if (type != null) {
                val routeIndex = trc.routeIndex
                val resultDetail = trc.norikaeState as State<EKNorikaeModel?>
                // Choices 0, 1 and 2 each have a branch; any other value does nothing beyond
                // closing the menu.
                when (type) {
                    0 -> {
                        // Nothing happens unless the model holds a route at routeIndex.
                        val routeDetail = resultDetail.value?.getRoute(routeIndex)
                        if (resultDetail.value != null && routeDetail != null) {
                            val transitDetail = resultDetail.value!!
                            val routeInfo = (resultDetail.value as EKNorikaeModel).getRoute(routeIndex)
                            // A full store shows a warning and stops; otherwise an existing alarm
                            // matching departure and arrival location and time opens its detail
                            // through the shared view model, and when none matches the whole model
                            // is saved.
                            if (trc.transitViewModel.isFullBriraRelDB()) {
                                trc.transitViewModel.showWarningFullDBBriraRel()
                            } else {
                                val departureLocation = routeInfo.departureLocation
                                val arrivalLocation = routeInfo.arrivalLocation
                                val departureTime = routeInfo.departureTime
                                val arrivalTime = routeInfo.arrivalTime
                                if (trc.transitViewModel.isExistBriraRel(
                                        departureLocation,
                                        arrivalLocation,
                                        departureTime,
                                        arrivalTime
                                    )
                                ) {
                                    // The non-null assertion relies on isExistBriraRel
                                    // having just confirmed that a matching alarm exists.
                                    val alarmID = trc.transitViewModel.getAlarmId(
                                        departureLocation,
                                        arrivalLocation,
                                        departureTime,
                                        arrivalTime
                                    )!!
                                    // The bottom tab is switched before the tab route is set to
                                    // the alarm's detail route.
                                    trc.sharedViewModel.setBottomTabRoute("MyDataNavTab")
                                    trc.sharedViewModel.setTabMyDataRoute(
                                        BriraRelDetailRoute.buildBriraRelDetailRoute(alarmID))
                                } else {
                                    trc.transitViewModel.saveEKNorikaeModelInCaseBriraRel(transitDetail)
                                }
                            }
                        }
                    }
                    // Choice 1 deletes saved result 4 first, then collects the alarms of cells
                    // whose type is 1, 2 or 3; such cells must be EKNorikaeRouteCellStation or the
                    // cast throws.
                    1 -> {
                        val listCell = (f2 as State<List<EKNorikaeRouteCell>>).value
                        val context = trc.context
                        TransitResultUtils.deleteSavedResult(4, context)
                        var isTheSameListAlarm = true
                        val listAlarm = ArrayList<AlarmDTO>()
                        for (i in listCell) {
                            val cellType = i.cellType
                            var alarm: AlarmDTO? = null
                            if (cellType == 1 || cellType == 2 || cellType == 3) {
                                alarm = (i as EKNorikaeRouteCellStation).alarm
                            }
                            if (alarm != null) {
                                listAlarm.add(alarm)
                            }
                        }
                        val manager = trc.transitViewModel.manager
                        // Without an active alarm the manager is cleared and the new list counts
                        // as the same; with one, isSameList decides.
                        val previousModeAlarm = manager.hasActiveAlarm()
                        if (!previousModeAlarm) {
                            manager.clearAlarms()
                        }
                        if (previousModeAlarm) {
                            isTheSameListAlarm = manager.isSameList(listAlarm)
                        }
                        // A differing list skips saving and sets lineState to true instead.
                        if (isTheSameListAlarm) {
                            // A null model fails here. Once the async save has been started, the
                            // DispatchRunnable with the route index and 5 is posted to the main
                            // looper 500 ms later.
                            TransitResultUtils.saveResultAsync(4, context, resultDetail.value!!)
                            Handler(Looper.getMainLooper())
                                .postDelayed(
                                    DispatchRunnable(
                                        trc.transitViewModel,
                                        trc.tabController,
                                        f4,
                                        5
                                    ),
                                    500L
                                )
                        } else {
                            (trc.lineState as MutableState<Boolean>).value = true
                        }
                    }
                    // Choice 2 stores the model paired with routeIndex in the shared view model,
                    // then navigates; a null model does neither.
                    2 -> {
                        val transitDetail = resultDetail.value
                        if (transitDetail != null) {
                            trc.sharedViewModel.setTransitDetail(transitDetail to routeIndex)
                            trc.tabController.navigate("CommuteFareAlarmScreen")
                        }
                    }
                }
            }
            Unit
        }
        else -> {
            // Kind 2 and any other value register a ReloadOnResumeObserver built from the edit
            // flag, view model and index, then return a DisposableCallback holding the same
            // lifecycle and observer as the callback's result.
            val lifecycle = f1 as Lifecycle
            val observer = ReloadOnResumeObserver(f2 as MutableState<Boolean>, f3 as MyDataStationViewModel, f4)
            lifecycle.addObserver(observer)
            DisposableCallback(16, lifecycle, observer)
        }
    }
}
