package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.compose.color.ColorPalette
import app.compose.theme.AirportField
import app.home.screen.ApplyStationSelectionLambda
import app.home.screen.DateTimeNavigationAction
import app.home.screen.ResetTransitSettingsLambda
import app.home.screen.updateDetourLine
import app.home.screen.ResetCampaignDeeplinkAction
import app.home.screen.updateSelectedStation
import app.home.screen.RouteResumer
import app.home.screen.ClearShortcutFlagAction
import app.home.screen.SearchButtonContent
import app.home.screen.StartupLoader
import app.home.screen.TransitSummaryLambda
import app.timetable.select.ScreenLambda
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitViewModel
import lowered.call

/**
 * The transit tab's first screen (TabTransitRoute): the route-search form. The departure, the via stations and the
 * arrival each open the station choice (the root graph's SelectStationScreen, fromField 1 departure, 2 arrival, 3 and up the via
 * stations), which hands the picked station back through the root entry's "stationSelect"; the search opens the route
 * summary ([AirportField.searchTransit]: only with a departure and an arrival). The date and time row opens the root
 * graph's picker (SelectDateTimeDepartureScreen), whose pick comes back under "selectDateTimeData" (the first commit's
 * ScreenLambda kind 13 observes the form's results). Null view models are the screen's own.
 * The form starts from the last search's stations, or from those of a shortcut (the home screen's StartupLoader);
 * before that, RouteResumer reopens a route saved on exit, or raises the welcome flag (the showcase on later starts).
 */
@Composable
fun RouteScreen(
    navController: NavController,
    tabNavController: NavController,
    sharedViewModel: SharedViewModel,
    modifier: Modifier?,
    viewModel: TransitViewModel?,
    facilityViewModel: FacilityNearPageViewModel?,
) {
    val transit = viewModel ?: hiltViewModel<TransitViewModel>()
    val facility = facilityViewModel ?: hiltViewModel<FacilityNearPageViewModel>()
    // The form's first load (StartupLoader): the stations and date of the last search or of a shortcut, then the
    // form's own route results.
    val context = LocalContext.current
    val dateTime by transit.currentTime.collectAsState()
    val dateState = remember { mutableStateOf(dateTime) }.apply { value = dateTime }
    LaunchedEffect(transit) {
        RouteResumer(dateState, context, sharedViewModel, transit, tabNavController as NavHostController).resume()
        StartupLoader(dateState, context, sharedViewModel, transit, tabNavController).load()
    }
    // The first commit's transit-top effects on the shared state: search settings saved elsewhere (the settings screen
    // marks them) put the stored defaults back in the form (ResetTransitSettingsLambda); a detour line picked on a
    // line's traffic page goes to the form's search (updateDetourLine), once.
    val settingsUpdated = sharedViewModel.isUpdateTransitSettingLocal.collectAsState()
    LaunchedEffect(settingsUpdated.value) { ResetTransitSettingsLambda(settingsUpdated as MutableState<Boolean>, transit, sharedViewModel) }
    LaunchedEffect(sharedViewModel.detourLine.value) { updateDetourLine(sharedViewModel.detourLine, transit, sharedViewModel) }
    // A campaign link (SharedViewModel.campaignDeepLink) opens the support tab's campaign list.
    val campaignDeepLink by sharedViewModel.campaignDeepLink.collectAsState()
    LaunchedEffect(campaignDeepLink) { ResetCampaignDeeplinkAction(mutableStateOf(campaignDeepLink), sharedViewModel, transit)(this) }
    // A shortcut's stations (loadData's isShortCut) are searched by themselves 1.5 s later (ClearShortcutFlagAction).
    val shortCut = transit.isShortCut.collectAsState()
    LaunchedEffect(shortCut.value) {
        ClearShortcutFlagAction(shortCut as MutableState<Boolean>, transit, context, tabNavController as NavHostController)(this)
    }
    // A timetable's train picked for a route search (its station and time) starts a new search from it.
    LaunchedEffect(sharedViewModel.findStation.value) { updateSelectedStation(sharedViewModel.findStation, transit, sharedViewModel) }
    // A station handed over by another screen (a saved place's chips, my data's stations) goes into the form.
    val picked = sharedViewModel.stationTransitSelected.collectAsState()
    LaunchedEffect(picked.value) { ApplyStationSelectionLambda(picked as MutableState<StationDTO?>, sharedViewModel, transit) }
    // A saved search tapped on my data's transit page fills the form (and opens its summary when it asks to).
    val savedSearch = sharedViewModel.transitSearchSelected.collectAsState()
    LaunchedEffect(savedSearch.value) {
        TransitSummaryLambda(savedSearch as MutableState<SearchStationData?>, transit, tabNavController as NavHostController, sharedViewModel)
    }
    val entry = remember(navController) { navController.currentBackStackEntry }
    // The form's results on the root entry, as the first commit's transit form observes them (ScreenLambda kind 13):
    // the picked station (StationSelectObserver, which removes the key), a toast, the picked date and time and the
    // search settings (TransitDataCallback); disposing takes them off (CallbackSet).
    DisposableEffect(entry) {
        ScreenLambda(transit, tabNavController, navController, facility, {}, 13)(this) as DisposableEffectResult
    }
    val departure by transit.sfStation.collectAsState()
    val arrival by transit.stStation.collectAsState()
    val vias by transit.svStationList.collectAsState()
    val viaList = rememberLazyListState()
    val viaState = remember(viaList) { L9.o_2(viaList) }
    val choose = { field: Int -> navController.navigate(String.format("SelectStationScreen?fromField=%s", field)) }
    Column((modifier ?: Modifier).fillMaxSize().background(ColorPalette.background).padding(12.dp)) {
        AirportField.stationField(
            true, departure?.nameFinal, stringResource(R.string.label_from), 12f, true, 17.sp, null, null,
            { choose(1) }, { transit.setSFValue(null as StationDTO?) },
        )
        Box(Modifier.fillMaxWidth().heightIn(max = 240.dp)) {
            AirportField.SavedViewList(
                vias, { choose(3 + vias.size) }, { transit.swapStation() }, { transit.removeSvStation(it as Int) },
                { choose(3 + it as Int) }, 12f, viaState, currentComposer, 0,
            )
        }
        AirportField.stationField(
            false, arrival?.nameFinal, stringResource(R.string.label_to), 12f, true, 17.sp, null, null,
            { choose(2) }, { transit.setSTValue(null as StationDTO?) },
        )
        // The date and time of the search (now, or the picked one, with its kind: departure, arrival, ...) open the
        // root graph's picker (DateTimeNavigationAction), which hands the pick back under "selectDateTimeData".
        val pickDateTime = remember(transit) { DateTimeNavigationAction(navController, transit) }
        Row(Modifier.fillMaxWidth().padding(top = 16.dp).clickable(onClick = pickDateTime)) {
            Text(
                if (transit.isSameDateTime(dateTime)) stringResource(R.string.transit_now)
                else SimpleDateFormat("M/d(E) HH:mm", Locale.JAPAN).format(Date(dateTime!!)),
                fontSize = 17.sp,
            )
            Text(transit.getTypeTimeText(), Modifier.padding(start = 8.dp), fontSize = 17.sp)
        }
        Button(
            onClick = { AirportField.searchTransit(tabNavController, transit, facility, null, false) },
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        ) { SearchButtonContent(this, currentComposer, 0) }
    }
}

/** [RouteScreen] as the transit tab's content lambda calls it (an explicit composer). */
@JvmName("RouteScreenLowered")
fun RouteScreen(
    navController: NavController, tabNavController: NavController, sharedViewModel: SharedViewModel, modifier: Modifier?,
    viewModel: TransitViewModel?, facilityViewModel: FacilityNearPageViewModel?, composer: Composer, changed: Int,
) = composer.call(changed) { RouteScreen(navController, tabNavController, sharedViewModel, modifier, viewModel, facilityViewModel) }
