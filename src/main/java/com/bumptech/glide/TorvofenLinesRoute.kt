package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.screen.AppScaffold
import app.traffic.compose.FetchTorvofenLinesContinuation
import app.traffic.compose.TorvofenLinesLambda
import com.altezo.android.R
import com.altezo.android.viewmodel.TrafficViewModel
import lowered.call

/**
 * c_2.p (an R8-merged project helper, see c_2.kt): the Torvofen line list of the traffic search (route
 * traffic_search_torvofen; its callers: NavRouteContent 27 and
 * NavigationScreenWrapper): loads the lines once, then shows them under the banner (TorvofenLinesLambda).
 */
@Composable
fun c_2.p(navController: NavController, viewModel: TrafficViewModel?) {
    val model = viewModel ?: hiltViewModel<TrafficViewModel>()
    LaunchedEffect(model) { FetchTorvofenLinesContinuation(model).invoke(this) }
    AppScaffold(
        title = stringResource(R.string.traffic_torvofen_lines_a),
        viewModel = model,
        onBackClick = { navController.popBackStack() },
        content = TorvofenLinesLambda(model, navController),
    )
}

/** The lowered [p]: composer and changed flags. */
@JvmName("pLowered")
fun c_2.p(navController: NavController, viewModel: TrafficViewModel?, composer: Composer, changed: Int) =
    composer.call(changed) { p(navController, viewModel) }
