package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.brirarel.BriraRelDetailRoute
import app.screen.AppScaffold
import com.altezo.android.R
import com.altezo.android.viewmodel.BriraRelListViewModel
import lowered.call

/**
 * The saved last-train alarms (route BriraRelListScreen; no first-commit body, written from its callers
 * RouteContent 4 and ComposeContentLambda 14): each alarm's route (departure to arrival) and date; an alarm opens
 * its detail. A reload or message handed back on its entry is taken once (app.alarm.observeAlarmEvents).
 */
fun AppUiUtils.BriraRelScreen(navController: NavController, viewModel: BriraRelListViewModel?, composer: Composer, changed: Int) =
    composer.call(changed) {
        val vm = viewModel ?: hiltViewModel<BriraRelListViewModel>()
        // Loads the list, then hears the reload flag and toast a screen over it hands back (the first commit's effect).
        LaunchedEffect(vm) { app.alarm.observeAlarmEvents(vm, navController) }
        val alarms by vm.alarms.collectAsState()
        AppScaffold(title = stringResource(R.string.label_alarm), viewModel = vm, onBackClick = { navController.popBackStack() }) {
            LazyColumn(Modifier.fillMaxSize().background(Color.White)) {
                items(alarms) { alarm ->
                    Column(
                        Modifier.fillMaxWidth()
                            .clickable { navController.navigate(BriraRelDetailRoute.buildBriraRelDetailRoute(alarm.id)) }
                            .padding(16.dp)
                    ) {
                        Text((alarm.departureStationName ?: "") + " → " + (alarm.arrivalStationName ?: ""), fontSize = 15.sp)
                        alarm.transitDate?.let { Text(it, fontSize = 12.sp, color = Color(0xFF666666)) }
                    }
                    HorizontalDivider()
                }
            }
        }
    }
