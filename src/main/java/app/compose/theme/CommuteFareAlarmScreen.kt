package app.compose.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.screen.AppScaffold
import com.altezo.android.R
import com.altezo.android.viewmodel.CommuteFareViewModel
import com.altezo.android.viewmodel.SharedViewModel
import lowered.call

/**
 * The commuter pass of a route result, registered with its expiry alarm (route CommuteFareAlarmScreen; no
 * first-commit body, written from its callers ScreenRouteFunction 5 and LambdaWrapper 16): the route handed on
 * through the shared view model, its stations, the alarm switch and the register button.
 */
@Composable
fun CommuteFareAlarmScreen(tabNavController: NavController, navController: NavController, sharedViewModel: SharedViewModel, viewModel: CommuteFareViewModel) {
    val detail by sharedViewModel.eKNorikaeModel.collectAsState()
    LaunchedEffect(detail) { detail?.let { viewModel.initData(it.first, it.second) } }
    val info by viewModel.commuterInfo.collectAsState()
    val alarmOn by viewModel.commuterAlarmFlag.collectAsState()
    val saved by viewModel.isSaved.collectAsState()
    LaunchedEffect(saved) { if (saved) tabNavController.popBackStack() }
    AppScaffold(title = stringResource(R.string.commuter_pass), viewModel = viewModel, onBackClick = { tabNavController.popBackStack() }) {
        Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
            Text(listOfNotNull(info?.get("first_station"), info?.get("child_station"), info?.get("last_station")).joinToString(" → "))
            Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.transit_commuter_on), Modifier.weight(1f))
                Switch(checked = alarmOn, onCheckedChange = { viewModel.setCommuterAlarmFlag() })
            }
            Button(onClick = { viewModel.saveCommuter() }, enabled = viewModel.checkCommuter(), modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.ok))
            }
        }
    }
}

/** [CommuteFareAlarmScreen] as the lowered callers call it (a null view model: the screen's own). */
fun commuteTicketScreen(tabNavController: NavController, navController: NavController, sharedViewModel: SharedViewModel, viewModel: CommuteFareViewModel?, composer: Composer, changed: Int) =
    composer.call(changed) { CommuteFareAlarmScreen(tabNavController, navController, sharedViewModel, viewModel ?: hiltViewModel()) }

/** The same screen under ComposeScreens, as ScreenRouteFunction names it. */
fun ComposeScreens.commuteTicketScreen(tabNavController: NavController, navController: NavController, sharedViewModel: SharedViewModel, viewModel: CommuteFareViewModel?, composer: Composer, changed: Int) =
    app.compose.theme.commuteTicketScreen(tabNavController, navController, sharedViewModel, viewModel, composer, changed)
