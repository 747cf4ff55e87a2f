package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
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
 * An empty list's hint, the first commit's (app/alarm/AlarmListContent, the list body that stays out): 設定なし, then
 * "アプリの右上の" and "から設定できます" around the alarm icon.
 */
@Composable
private fun NoAlarmHint() = Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
    Text(stringResource(R.string.label_no_configuration), fontSize = 15.sp, fontWeight = FontWeight.Bold)
    Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.label_at_the_top_right_of_the_app), fontSize = 13.sp)
        Image(painterResource(R.drawable.ic_alarm), null, Modifier.size(20.dp))
        Text(stringResource(R.string.label_you_can_set_it_from), fontSize = 13.sp)
    }
}

/**
 * The saved last-train alarms (route BriraRelListScreen; no first-commit body, written from its callers
 * RouteContent 4 and ComposeContentLambda 14): each alarm's route (departure to arrival) and date, or the hint of an
 * empty list; an alarm opens its detail. A reload or message handed back on its entry is taken once (app.alarm.observeAlarmEvents).
 */
fun AppUiUtils.BriraRelScreen(navController: NavController, viewModel: BriraRelListViewModel?, composer: Composer, changed: Int) =
    composer.call(changed) {
        val vm = viewModel ?: hiltViewModel<BriraRelListViewModel>()
        // Loads the list, then hears the reload flag and toast a screen over it hands back (the first commit's effect).
        LaunchedEffect(vm) { app.alarm.observeAlarmEvents(vm, navController) }
        val alarms by vm.alarms.collectAsState()
        AppScaffold(title = stringResource(R.string.label_alarm), viewModel = vm, onBackClick = { navController.popBackStack() }) {
            LazyColumn(Modifier.fillMaxSize().background(Color.White)) {
                if (alarms.isEmpty()) item { NoAlarmHint() }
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
