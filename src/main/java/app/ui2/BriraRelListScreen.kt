package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.alarm.AlarmListContent
import app.alarm.AlarmListContentTitle
import com.altezo.android.model.TabTimeAlarmDTO
import com.altezo.android.R
import com.altezo.android.viewmodel.BriraRelListViewModel
import lowered.call

/**
 * The saved last-train alarms (route BriraRelListScreen; its callers RouteContent 4 and
 * ComposeContentLambda 14, its body AlarmListContent). A reload or message handed back on its entry is taken once (app.alarm.observeAlarmEvents).
 */
fun AppUiUtils.BriraRelScreen(navController: NavController, viewModel: BriraRelListViewModel?, composer: Composer, changed: Int) =
    composer.call(changed) {
        val vm = viewModel ?: hiltViewModel<BriraRelListViewModel>()
        // Loads the list, then hears the reload flag and toast a screen over it hands back.
        LaunchedEffect(vm) { app.alarm.observeAlarmEvents(vm, navController) }
        // The body (app/alarm/AlarmListContent): the headline with the count, the rows of up to three
        // alarms with empty places (a row opens its detail, DispatchingLambda 27), or the empty hint, and the push
        // notice; its title lambda (AlarmListContentTitle) is the bar's back arrow.
        val alarmList = vm.alarms.collectAsState() as MutableState<List<TabTimeAlarmDTO>>
        app.ui3.AppUiUtils.CommonScreenScaffold(
            title = stringResource(R.string.label_alarm), viewModel = vm,
            navigationIcon = { AlarmListContentTitle(navController, alarmList).invoke(currentComposer, 0) },
        ) { AlarmListContent(alarmList, navController).invoke(currentComposer, 0) }
    }
