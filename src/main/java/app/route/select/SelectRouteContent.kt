package app.route.select

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.compose.color.ColorPalette
import app.compose.theme.BackNavigationIcon
import app.ui3.AppUiUtils
import com.altezo.android.R
import com.altezo.android.model.RouteInfo
import com.altezo.android.viewmodel.SelectRouteViewModel
import lowered.call

/** Route pattern of the route choice, as the graph registers it (the result screens pop back to it). */
const val SelectRouteRoute =
    "SelectRouteRoute?isFromMain={isFromMain}&typeSearch={typeSearch}&isFromTop={isFromTop}&dateSearch={dateSearch}&isFromAdvice={isFromAdvice}"

/**
 * The route choice of a search (SelectRouteRoute), from its parts: the routes of the
 * saved result load once (LoadDataSuspendLambda), back clears them and leaves (ClearAndNavigateAction), and
 * SelectRouteScreenBody lists them, the first and last cells rounded; SelectRouteScreenContent restarts it.
 */
@Composable
fun SelectRouteContent(
    isAdvice: Boolean, isFromTop: Boolean, isFromSelectRoute: Boolean, typeSearch: Int, dateSearch: Long,
    navController: NavController, model: SelectRouteViewModel?,
) {
    val vm = model ?: hiltViewModel<SelectRouteViewModel>()
    LaunchedEffect(Unit, LoadDataSuspendLambda(vm))
    val routes = vm.listRouteInfoSuccess.collectAsState()
    val listRouteState = remember { mutableStateOf<List<RouteInfo>>(emptyList()) }
    listRouteState.value = routes.value
    val onBack = remember(vm, navController) { ClearAndNavigateAction(vm, navController, 0) }
    BackHandler(onBack = onBack)
    val corner = 8.dp
    val cell = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(corner))
    val top = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(topStart = corner, topEnd = corner))
    val bottom = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(bottomStart = corner, bottomEnd = corner))
    val middle = Modifier.fillMaxWidth().background(Color.White)
    val body = remember(typeSearch, dateSearch, vm, navController, isFromTop, isAdvice, isFromSelectRoute) {
        SelectRouteScreenBody(
            typeSearch, dateSearch, listRouteState, vm, cell, top, bottom, middle, navController, isFromTop, isAdvice,
            isFromSelectRoute,
        )
    }
    AppUiUtils.CommonScreenScaffold(
        title = stringResource(R.string.select_advice_route),
        viewModel = vm,
        isLoading = vm.isLoading,
        containerColor = ColorPalette.listBackground,
        navigationIcon = { BackNavigationIcon(onClick = ClearAndNavigateAction(vm, navController, 1)) },
    ) {
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(androidx.compose.runtime.currentComposer, 0)
    }
}

/** The lowered form (SelectRouteScreenContent, the route table): a null view model takes the screen's own. */
@JvmName("SelectRouteContentLowered")
fun SelectRouteContent(
    isAdvice: Boolean, isFromTop: Boolean, isFromSelectRoute: Boolean, typeSearch: Int, dateSearch: Long,
    navController: NavController, model: SelectRouteViewModel?, composer: Composer?, changed: Int,
) = composer!!.call(changed) {
    SelectRouteContent(isAdvice, isFromTop, isFromSelectRoute, typeSearch, dateSearch, navController, model)
}

/**
 * One route of the choice: departure and arrival time, the time it takes, the current route marked; a tap opens its
 * result ([onNavigateToRouteResult]). A divider closes every cell but the last.
 */
@Composable
fun RouteItem(itemInfo: RouteInfo, isLast: Boolean, modifier: Modifier, onNavigateToRouteResult: () -> Unit) {
    Column(modifier.clickable(onClick = onNavigateToRouteResult)) {
        Text(
            text = "${itemInfo.departure} → ${itemInfo.arrival}",
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp),
            fontSize = 17.sp,
            fontWeight = if (itemInfo.isCurrentRoute) FontWeight.Bold else FontWeight.Normal,
            color = if (itemInfo.isCurrentRoute) ColorPalette.emphasisText else ColorPalette.descriptionText,
        )
        Text(
            text = itemInfo.totalTime,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 12.dp),
            fontSize = 13.sp,
            color = ColorPalette.descriptionText,
        )
        if (!isLast) Divider()
    }
}
