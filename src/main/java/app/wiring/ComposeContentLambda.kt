/*
 * Stores two untyped arguments, compose change flags and a kind. When called with a Composer, it
 * casts the two arguments to the types the chosen kind's composable takes and calls that
 * composable, so one class stands in for thirty different content functions. Kinds 0 to 28 come
 * through the primary constructor, and the secondary constructor fixes kind 29, which falls to the
 * else branch. No cast runs until invoke, so a kind paired with wrongly typed arguments is
 * accepted at construction and throws only when Compose calls it. The stored changedFlags decide
 * the flags each composable receives, not the changed value Compose passes in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.wiring


import U.*
import airplane.AirplaneComposables
import alarm.AlarmList
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import calendar.CalendarComposables
import chips.ChipComposables
import app.compose.MultiLambda
import app.compose.TimetableComposablesKt
import compose.TrainInfoComposables
import hotel.HotelComposables
import app.ui2.AppUiUtils
import app.screens.MainTabHostV2
import lowered.call
import norikae.NorikaeComposables
import app.compose.theme.TransitResultUtils
import app.compose.resources.UiComponents
import torvofen.TorvofenComposables
import splash.SplashComposables
import text.ComposeUtils
import text.DialogUtils
import app.compose.theme.ComposeScreens
import app.compose.theme.ConditionScreen
import theme.StationComposables
import app.compose.theme.TransitComposables
import transit.ActionMenus
import app.transit.result.TransitResultScreens
import com.altezo.android.EKMainActivity
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.ConfigTransitDataView
import com.altezo.android.model.HighwaybusDTO
import com.altezo.android.model.HotelDTO
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TimetableFilterDTO
import com.altezo.android.model.TrainFormationInfoItem
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteCellSuggest
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.ui.splash.SplashViewModel
import com.altezo.android.viewmodel.AccountRegisterViewModel
import com.altezo.android.viewmodel.HowToCancelModel
import com.altezo.android.viewmodel.BriraRelListViewModel
import com.altezo.android.viewmodel.BriraRelMyLocationViewModel
import com.altezo.android.viewmodel.MapNearlySpotViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.BrisavioViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import com.altezo.android.viewmodel.WithdrawnViewModel
import java.time.LocalDate
import java.util.ArrayList

// Re-invokes a captured composable on recomposition; kind selects which one.
class ComposeContentLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val changedFlags: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Secondary constructor for kind 29: the view models are stored reversed, with
     * brisavioViewModel in firstArg and sharedViewModel in secondArg, matching how the else branch
     * reads them.
     */
    constructor(sharedViewModel: SharedViewModel, brisavioViewModel: BrisavioViewModel, changedFlags: Int) : this(
        firstArg = brisavioViewModel,
        secondArg = sharedViewModel,
        changedFlags = changedFlags,
        kind = 29,
    )

    /**
     * The changed parameter is ignored: every branch rebuilds its flags from changedFlags with bit
     * 1 forced on, so stored flags of 6 arrive as 7 and 7 stays 7, whatever Compose passes here.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Each cast throws when its value is null or of another class if the target type is
        // non-null; a nullable target such as TimetableViewModel? lets null through to the
        // composable unchanged.
        when (kind) {
            0 -> {
                val activity = firstArg as EKMainActivity
                val viewModel = secondArg as SharedViewModel
                val defaultIndex = EKMainActivity.DEFAULT_INDEX
                // This is the only branch that calls a member of firstArg, so the stored activity
                // itself must be the EKMainActivity that shows the dialog.
                activity.showEndPremiumDialog(viewModel, composer, U.e_2.P(changedFlags or 1))
            }
            1 -> {
                // Generic element types are erased at runtime, so these casts check only that both
                // arguments are SnapshotStateList instances, not what they hold.
                val timetableStations = firstArg as SnapshotStateList
                val timetableTrainData = secondArg as SnapshotStateList
                TimetableComposablesKt.TimetableContent(timetableStations, timetableTrainData, composer, U.e_2.P(changedFlags or 1))
            }
            2 -> {
                val timetableTrainDataset = firstArg as SnapshotStateList
                // A cast to a function type checks only that the object is a zero-argument
                // function, not what it returns.
                val dismiss = secondArg as (() -> Unit)
                TrainInfoComposables.TrainInfoList(timetableTrainDataset, dismiss, composer, U.e_2.P(changedFlags or 1))
            }
            3 -> {
                val dto = firstArg as ConfigTransitDataView?
                val onClick = secondArg as (() -> Unit)
                ComposeUtils.SearchConditionCard(dto, onClick, composer, U.e_2.P(changedFlags or 1))
            }
            4 -> {
                // Both arguments are nullable here, so either may be stored as null and still
                // reach SelectableChip.
                val onClick = firstArg as c0.m_2?
                val label = secondArg as Function2<*, *, *>?
                ChipComposables.SelectableChip(onClick, label, composer, U.e_2.P(changedFlags or 1))
            }
            // Kinds 5, 13, 14, 16, 17, 18, 25 and 28 share one shape: a non-null androidx.navigation.NavController followed
            // by a nullable view model of the kind-specific type.
            5 -> {
                val navController = firstArg as androidx.navigation.NavController
                val timetableViewModel = secondArg as TimetableViewModel?
                UiComponents.TimetableFilterScreen(navController, timetableViewModel, composer, U.e_2.P(changedFlags or 1))
            }
            6 -> {
                val dto = firstArg as TimetableFilterDTO
                val onItemClick = secondArg as (() -> Unit)
                UiComponents.FilterItem(dto, onItemClick, composer, U.e_2.P(changedFlags or 1))
            }
            7 -> {
                val station = firstArg as EKNorikaeRouteCellStation
                // The one-argument callback type is checked only for its arity, so whatever value
                // NorikaeStationItem passes reaches onAction without a type check.
                val onAction = secondArg as (Any?) -> Unit
                NorikaeComposables.NorikaeStationItem(station, onAction, composer, U.e_2.P(changedFlags or 1))
            }
            8 -> {
                // Unlike kinds 2, 3, 6 and 20, the callback comes first here and the content
                // second, so a caller must store them in that order.
                val onDismiss = firstArg as (() -> Unit)
                val content = secondArg as c0.m_2
                DialogUtils.DismissableDialog(onDismiss, content, composer, U.e_2.P(changedFlags or 1))
            }
            9 -> {
                val dto = firstArg as HotelDTO
                val onClick = secondArg as (Any?) -> Unit
                HotelComposables.HotelCard(dto, onClick, composer, U.e_2.P(changedFlags or 1))
            }
            10 -> {
                // A null saved timetable passes this cast and reaches SearchSummary; only the
                // reverse callback must be non-null. Kind 12 uses the same shape.
                val time = firstArg as AirplaneTimetableDataSave?
                val onReverse = secondArg as (() -> Unit)
                AirplaneComposables.SearchSummary(time, onReverse, composer, U.e_2.P(changedFlags or 1))
            }
            // Kind 11 expects androidx.navigation.NavHostController, unlike the other screen kinds, which take androidx.navigation.NavController.
            11 -> {
                val navController = firstArg as androidx.navigation.NavHostController
                // The nullable cast lets null through, but the !! below throws on it, so kind 11
                // needs a non-null SharedViewModel. It is also the only branch that goes through
                // composer.call and updateChangedFlags rather than U.e_2.P.
                val viewModel = secondArg as SharedViewModel?
                composer.call(androidx.compose.runtime.updateChangedFlags(changedFlags or 1)) { MainTabHostV2(navController, viewModel!!) }
            }
            12 -> {
                val time = firstArg as TorvofenTimetableDataSave?
                val onReverse = secondArg as (() -> Unit)
                TorvofenComposables.SavedRouteHeader(time, onReverse, composer, U.e_2.P(changedFlags or 1))
            }
            13 -> {
                val navController = firstArg as androidx.navigation.NavController
                val viewModel = secondArg as BriraRelMyLocationViewModel?
                AlarmList.AlarmScreen(navController, viewModel, composer, U.e_2.P(changedFlags or 1))
            }
            14 -> {
                val navController = firstArg as androidx.navigation.NavController
                val viewModel = secondArg as BriraRelListViewModel?
                AppUiUtils.BriraRelScreen(navController, viewModel, composer, U.e_2.P(changedFlags or 1))
            }
            15 -> {
                // The date must be non-null, and the select callback receives an untyped value.
                val date = firstArg as LocalDate
                val onSelect = secondArg as (Any?) -> Unit
                CalendarComposables.DayStripPager(date, onSelect, composer, U.e_2.P(changedFlags or 1))
            }
            16 -> {
                val navController = firstArg as androidx.navigation.NavController
                val viewModel = secondArg as MapNearlySpotViewModel?
                UiComponents.MapNearlySpotScreen(navController, viewModel, composer, U.e_2.P(changedFlags or 1))
            }
            17 -> {
                val navController = firstArg as androidx.navigation.NavController
                val viewModel = secondArg as HowToCancelModel?
                UiComponents.HowToCancelScreen(navController, viewModel, composer, U.e_2.P(changedFlags or 1))
            }
            18 -> {
                val navController = firstArg as androidx.navigation.NavController
                val viewModel = secondArg as AccountRegisterViewModel?
                ConditionScreen.AccountRegisterScreen(navController, viewModel, composer, U.e_2.P(changedFlags or 1))
            }
            19 -> {
                // Despite its name, onClick holds a nullable Boolean here; the click action is
                // secondArg.
                val onClick = firstArg as Boolean?
                val action = secondArg as (() -> Unit)
                ComposeScreens.SeeMoreButton(onClick, action, composer, U.e_2.P(changedFlags or 1))
            }
            20 -> {
                val dto = firstArg as StationDTO
                val onClick = secondArg as (() -> Unit)
                StationComposables.showStationItem(dto, onClick, composer, U.e_2.P(changedFlags or 1))
            }
            21 -> {
                val cell = firstArg as EKNorikaeRouteCellSuggest
                val onClick = secondArg as (() -> Unit)
                TransitResultScreens.SuggestCell(cell, onClick, composer, U.e_2.P(changedFlags or 1))
            }
            22 -> {
                val data = firstArg as EKNorikaeRouteModel
                val onAction = secondArg as (Any?) -> Unit
                TransitResultScreens.RouteSummaryCard(data, onAction, composer, U.e_2.P(changedFlags or 1))
            }
            23 -> {
                val sheetState = firstArg as Q.M1_2
                val click = secondArg as MultiLambda
                ActionMenus.ActionMenu(sheetState, click, composer, U.e_2.P(changedFlags or 1))
            }
            24 -> {
                val cell = firstArg as TrainFormationInfoItem
                // The star projection accepts a list of any element type, and null is allowed.
                val items = secondArg as ArrayList<*>?
                StationComposables.showTrainCarFormation(cell, items, composer, U.e_2.P(changedFlags or 1))
            }
            25 -> {
                val navController = firstArg as androidx.navigation.NavController
                val viewModel = secondArg as WithdrawnViewModel?
                TransitComposables.withdrawnScreen(navController, viewModel, composer, U.e_2.P(changedFlags or 1))
            }
            26 -> {
                // As in kind 4, both arguments here may be null, including the callback.
                val result = firstArg as HighwaybusDTO?
                val onClick = secondArg as (() -> Unit)?
                TransitResultUtils.HighwayBusItem(result, onClick, composer, U.e_2.P(changedFlags or 1))
            }
            27 -> {
                val modifier = firstArg as g0.r?
                val content = secondArg as c0.m_2
                TransitResultUtils.ContentContainer(modifier, content, composer, U.e_2.P(changedFlags or 1))
            }
            28 -> {
                val navController = firstArg as androidx.navigation.NavController
                val viewModel = secondArg as SplashViewModel?
                SplashComposables.SplashScreen(navController, viewModel, composer, U.e_2.P(changedFlags or 1))
            }
            else -> {
                // Any kind outside 0..28 lands here, so an unknown kind is read as the Brisavio
                // login pair and fails the casts unless it was built through the secondary
                // constructor.
                val sharedViewModel = secondArg as SharedViewModel
                // Only the shared view model must be non-null here; a null Brisavio view model
                // passes its nullable cast and reaches loginBrisavioScreen.
                ComposeScreens.loginBrisavioScreen(sharedViewModel, firstArg as BrisavioViewModel?, composer, U.e_2.P(changedFlags or 1))
            }
        }
    }
}
