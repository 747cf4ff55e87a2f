// The route search's summary screen (TransitSummaryScreen, which the root navigation's summary route and
// app.ui.screen.ScreenContentLambda name and no file held), written from its callers and this folder's pieces: the
// first search (InitialRouteSearchLambda), each answer's tab sync (SearchSuccessCollectorLambda), the earlier/later
// search (TimeStepAction), the way back and the search settings (TransitSettingNavigation).
package app.route.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.compose.modifier.clickableItem
import app.transit.ui.ErrorMessageHandler
import androidx.compose.ui.platform.LocalContext
import dialog.MessageDialog
import com.altezo.android.R
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.model.route.EKNorikaeModel
import app.airport.select.AirportListItemsBuilder
import E.w_2
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitSummaryViewModel
import lowered.call
import theme.CardBackground
import theme.TextPrimary

/**
 * The routes found for [dataSearch] (or, without it, the saved search), one row each: times, transfers and fare; a
 * row opens that route's result. Earlier/later trains, the search settings and back are buttons.
 */
@Composable
fun TransitSummaryScreen(
    tabNavController: NavController,
    navController: NavController,
    dataSearch: SearchStationData?,
    sharedViewModel: SharedViewModel,
    viewModel: TransitSummaryViewModel = hiltViewModel(),
    cacheViewModel: CacheApiViewModel = hiltViewModel(),
    facilityViewModel: FacilityNearPageViewModel = hiltViewModel(),
) {
    val selectedTab = remember { mutableIntStateOf(0) }
    val routeState = remember { mutableStateOf<Any?>(dataSearch) }
    val typeSearch = remember { mutableStateOf<Number>(dataSearch?.dateSelectType ?: 0) }
    val timeSearch = remember { mutableStateOf<Number>(0L) }
    val minusRoute = remember { mutableStateOf<Number>(0) }
    val isShowError = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (dataSearch != null) {
            InitialRouteSearchLambda(
                routeState, cacheViewModel, viewModel, dataSearch, sharedViewModel, tabNavController,
                typeSearch, timeSearch, facilityViewModel, selectedTab
            )()
        } else {
            viewModel.loadDataSave(true)
        }
    }
    LaunchedEffect(Unit) { SearchSuccessCollectorLambda(cacheViewModel, viewModel, selectedTab)() }
    // a failed search's reason (the view model's error) as the first commit's ErrorMessageHandler words it
    val context = LocalContext.current
    val error = remember { mutableStateOf<Any?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val forceUpdate = remember { mutableStateOf<Boolean?>(false) }
    LaunchedEffect(Unit) { viewModel.error.collect { error.value = it; ErrorMessageHandler(error, context, viewModel, errorMessage, forceUpdate) } }
    val model = viewModel.onSearchRouteSuccess.collectAsState().value
    val timeTypeHold = viewModel.timeTypeSearchHold.collectAsState()
    val timeHold = viewModel.timeSearchHold.collectAsState()
    Column(Modifier.fillMaxSize().background(CardBackground)) {
        Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            SummaryButton(stringResource(R.string.close), TransitSettingNavigation(viewModel, tabNavController, 0))
            SummaryButton(stringResource(R.string.search_route_config_train), TransitSettingNavigation(tabNavController, viewModel))
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            SummaryButton(
                stringResource(R.string.departing_1_train_early),
                TimeStepAction(minusRoute, viewModel, selectedTab, holdState(timeTypeHold.value), holdState(timeHold.value), isShowError, 0)
            )
            SummaryButton(
                stringResource(R.string.departing_1_train_later),
                TimeStepAction(minusRoute, viewModel, selectedTab, holdState(timeTypeHold.value), holdState(timeHold.value), isShowError, 1)
            )
        }
        if (model != null) {
            val routes = remember { mutableStateOf<EKNorikaeModel?>(null) }.apply { value = model }
            // the first commit's route rows (AirportListItemsBuilder kind 2: RouteSummary with the route's fare)
            LazyColumn(Modifier.fillMaxSize()) { w_2.a(this, model.routeSize(), null, AirportListItemsBuilder(routes, typeSearch, timeSearch, viewModel, tabNavController), 0) }
        }
    }
    errorMessage.value?.let { MessageDialog(it) { errorMessage.value = null } }
}

private fun holdState(value: Number): MutableState<Number> = mutableStateOf(value)

@Composable
private fun SummaryButton(label: String, onClick: () -> Unit) {
    Text(
        text = label,
        modifier = Modifier.clickableItem(onClick).padding(8.dp),
        style = TextStyle(color = TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
    )
}

/** TransitSummaryScreen as lowered code calls it; a null view model is the screen's own. */
fun TransitSummaryScreen(
    tabNavController: NavController, navController: NavController, dataSearch: SearchStationData?,
    sharedViewModel: SharedViewModel, viewModel: TransitSummaryViewModel?, cacheViewModel: CacheApiViewModel?,
    facilityViewModel: FacilityNearPageViewModel?, composer: Composer, changed: Int,
) = composer.call(changed) {
    TransitSummaryScreen(
        tabNavController, navController, dataSearch, sharedViewModel,
        viewModel ?: hiltViewModel(), cacheViewModel ?: hiltViewModel(), facilityViewModel ?: hiltViewModel()
    )
}

object TransitSummaryKt {
    @JvmStatic
    fun TransitSummaryScreen(
        tabNavController: NavController, navController: NavController, dataSearch: SearchStationData?,
        sharedViewModel: SharedViewModel, viewModel: TransitSummaryViewModel?, cacheViewModel: CacheApiViewModel?,
        facilityViewModel: FacilityNearPageViewModel?, composer: Composer, changed: Int,
    ) = app.route.compose.TransitSummaryScreen(
        tabNavController, navController, dataSearch, sharedViewModel, viewModel, cacheViewModel, facilityViewModel,
        composer, changed
    )
}
