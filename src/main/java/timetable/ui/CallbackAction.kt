/*
 * Runs one of seventeen no-argument actions, picked by actionId, against target, which each branch
 * casts to the type it needs. A target of the wrong type for the chosen id throws
 * ClassCastException. Only branch 15 accepts a null target. Branches 0 and 1 reload the timetable
 * for a freshly derived search date and show a toast. Branch 9 collects train stations from a
 * route and navigates with them. The rest call a camera action or a view-model method. Every
 * branch returns Unit except 3 and 14, which return a value. Any id outside 0..15 falls to the
 * else branch.
 */
package timetable.ui

import app.timetable.searchDate
import U.*

import androidx.activity.result.ActivityResultLauncher
import app.content.LaunchCameraPaddingUpdate
import app.content.LaunchCameraZoomTracking
import app.content.LaunchMarkerCameraFit
import app.AltezoApplication as AppContext
import app.items.ItemList
import app.result.AdResult
import app.timetable.ui3.TimetableSearchState
import app.transit.result.TransitResultActions
import util.parseDateMillis
import util.dateAsCompactDate
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.viewmodel.CommuteFareViewModel
import com.altezo.android.viewmodel.CommuteSettingViewModel
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.MyDataStationViewModel
import com.altezo.android.viewmodel.MyDataTrafficViewModel
import com.altezo.android.viewmodel.SearchSpotViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import com.altezo.android.viewmodel.TransitResultViewModel
import com.altezo.android.viewmodel.TransitSummaryViewModel
import kotlinx.serialization.descriptors.SerialDescriptor

/** Shared no-argument callback; [actionId] selects which action runs on [target]. */
class CallbackAction(
    val target: Any?,
    val actionId: Int,
) : Function0<Any?> {
    /**
     * The result is Unit for side-effect branches, so callers only use the return value of ids 3
     * and 14.
     */
    override fun invoke(): Any? {
        when (actionId) {
            0 -> {
                val actions = target as TimetableActions
                // The date is built by passing dateAsCompactDate() through parseDateMillis with
                // the same yyyyMMdd pattern.
                val searchDate = parseDateMillis(dateAsCompactDate(), "yyyyMMdd")
                val viewModel: TimetableViewModel = actions.viewModel
                // The field is set first, and the next call passes viewModel.searchDate back in,
                // so the reload uses the date just stored.
                viewModel.searchDate = searchDate
                // This branch marks the pull-to-refresh flag and passes true to loadDataTimeTable.
                // Branch 1 uses its loading flag and passes false instead.
                actions.isRefreshing.value = true
                viewModel.loadDataTimeTable(true, viewModel.searchDate)
                // If the application instance is null, this throws after the reload has already
                // started, and no toast is shown.
                val message = AppContext.instance?.getString(R.string.timetable_detail_reloaded)
                    ?: throw IllegalStateException("Context not initialized")
                viewModel.showToast(message)
                return Unit
            }
            // Same steps as branch 0, but for a TimetableSearchState target.
            1 -> {
                val actions = target as TimetableSearchState
                val searchDate = parseDateMillis(dateAsCompactDate(), "yyyyMMdd")
                val viewModel: TimetableViewModel = actions.viewModel
                viewModel.searchDate = searchDate
                actions.loading.value = true
                viewModel.loadDataTimeTable(false, viewModel.searchDate)
                val message = AppContext.instance?.getString(R.string.timetable_detail_reloaded)
                    ?: throw IllegalStateException("Context not initialized")
                viewModel.showToast(message)
                return Unit
            }
            2 -> {
                // The cast is unchecked, so a launcher of another input type would fail only when
                // launch runs.
                @Suppress("UNCHECKED_CAST")
                val launcher = target as ActivityResultLauncher<String>
                // Requests the fine location permission. The outcome arrives through the
                // launcher's registered callback, not through this return value.
                launcher.launch("android.permission.ACCESS_FINE_LOCATION")
                return Unit
            }
            // Returns the current item's value instead of Unit.
            3 -> return (target as ItemList).current().value
            4 -> {
                (target as LaunchCameraZoomTracking).invoke()
                return Unit
            }
            5 -> {
                (target as LaunchCameraPaddingUpdate).invoke()
                return Unit
            }
            6 -> {
                (target as LaunchMarkerCameraFit).invoke()
                return Unit
            }
            7 -> {
                (target as SearchSpotViewModel).clearSearch()
                return Unit
            }
            8 -> {
                (target as HomePlaceViewModel).switchModeEdit()
                return Unit
            }
            9 -> {
                val actions = target as TransitResultActions
                // The !! throws NullPointerException when norikaeState holds null.
                val model = (actions.norikaeState.value as EKNorikaeModel?)!!
                // Only the route at routeIndex is read. The index is not checked here.
                val cellList: List<EKNorikaeRouteCell> = model.getRoute(actions.routeIndex).cellList
                val list = ArrayList<Pair<String, String>>()
                for (cell in cellList) {
                    // Only station cells carry a station code and name
                    if (cell.cellType != 3 && cell.cellType != 1 && cell.cellType != 2) {
                        continue
                    }
                    // The cast relies on cell types 1, 2 and 3 all being
                    // EKNorikaeRouteCellStation; any other class would throw.
                    val station = cell as EKNorikaeRouteCellStation
                    // Only cells with railType 3 whose isTrain is true are kept, as (code, name)
                    // pairs in route order. Repeated stations are kept too.
                    if (station.railType == 3 && station.isTrain) {
                        list.add(station.stationCode to station.stationName)
                    }
                }
                // The list is stored on the shared view model before the navigate call.
                actions.sharedViewModel.setTransitTrainStationList(list)
                actions.navController.navigate("report_transit_station_route")
                return Unit
            }
            10 -> {
                (target as TransitResultViewModel).resetShowWarningFullDBBriraRel()
                return Unit
            }
            11 -> {
                val viewModel = target as MyDataStationViewModel
                // The edit copy is cloned before edit mode is switched on, in the same order as
                // branch 12.
                viewModel.cloneDataForEdit()
                viewModel.switchModeEdit()
                return Unit
            }
            12 -> {
                val viewModel = target as MyDataTrafficViewModel
                viewModel.cloneDataForEdit()
                viewModel.switchModeEdit()
                return Unit
            }
            13 -> {
                (target as TransitSummaryViewModel).setShowMore()
                return Unit
            }
            // Returns the descriptor's hash code instead of Unit.
            14 -> return (target as SerialDescriptor).hashCode()
            15 -> {
                // A null target skips saving and logging and still returns Unit.
                val result = target as AdResult?
                if (result != null) {
                    // The inner view model must be a CommuteFareViewModel, or the cast throws.
                    val viewModel = result.viewModel as CommuteFareViewModel
                    viewModel.saveCommuter()
                    viewModel.logClick("transit_alarm-pass", "free_alarm-pass")
                }
                return Unit
            }
            else -> {
                (target as CommuteSettingViewModel).onResetInvalid()
                // Reached for any id other than 0..15, including negatives.
                return Unit
            }
        }
    }
}
