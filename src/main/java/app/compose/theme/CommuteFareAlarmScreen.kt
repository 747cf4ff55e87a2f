package app.compose.theme

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.alarm.ui.ToastRunnable
import app.screen.AppScaffold
import com.altezo.android.R
import com.altezo.android.viewmodel.CommuteFareViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.bumptech.glide.d_2
import events.ScreenActions
import lowered.call

/**
 * The commuter pass of a route result, registered with its expiry alarm (route CommuteFareAlarmScreen; its
 * callers: ScreenRouteFunction 5 and LambdaWrapper 16): the route handed on
 * through the shared view model, shown by its body [CommuterRouteContent] (the stations, the expiry
 * date, whose tap opens the date picker, and the alarm's switch and days, whose tap opens the choice of days; the
 * pickers answer through the shared view model), and the register button. Once registered, the route result shows
 * the view model's message; a pass already registered or over the limit is told in a dialog.
 */
@Composable
fun CommuteFareAlarmScreen(tabNavController: NavController, navController: NavController, sharedViewModel: SharedViewModel, viewModel: CommuteFareViewModel) {
    val detail by sharedViewModel.eKNorikaeModel.collectAsState()
    // once only: back from a picker, the pass keeps what was chosen
    LaunchedEffect(detail) { detail?.takeIf { viewModel.commuterInfo.value == null }?.let { viewModel.initData(it.first, it.second) } }
    val info by viewModel.commuterInfo.collectAsState()
    val alarmOn by viewModel.commuterAlarmFlag.collectAsState()
    val days by viewModel.commuterAlarmTime.collectAsState()
    val date by viewModel.dateSelection.collectAsState()
    val saved by viewModel.isSaved.collectAsState()
    val existed by viewModel.isExisted.collectAsState()
    val limited by viewModel.isLimited.collectAsState()
    val pickedDate by sharedViewModel.dateSelected.collectAsState()
    val pickedDays by sharedViewModel.timeAlarm.collectAsState()
    LaunchedEffect(pickedDate) { pickedDate?.let { viewModel.selectDate(it.second); sharedViewModel.resetDateSelected() } }
    LaunchedEffect(pickedDays) { pickedDays?.takeIf { it >= 0 }?.let { viewModel.setCommuterAlarmTime(it); sharedViewModel.resetTimeAlarm() } }
    LaunchedEffect(saved) { if (saved) ToastRunnable(tabNavController, viewModel.toastMsg.value, 0).run() }
    val context = LocalContext.current
    val actions = remember(viewModel) {
        object : ScreenActions {
            override fun onToggleAlert(expired: Boolean) = viewModel.setCommuterAlarmFlag()
            override fun onClickAlertTime(alertTime: Boolean, expired: Boolean) {
                if (!expired) navController.navigate("WheelPickerRoute?itemSelected=${viewModel.commuterAlarmTime.value}")
            }
            override fun onClickPassExpiration(enabled: Boolean) =
                navController.navigate("CalendarScreen?dateDate=${viewModel.dateSelection.value}&calendarType=0")
            override fun onOpenPermissionSetting() = d_2.X(context as Activity)
        }
    }
    AppScaffold(title = stringResource(R.string.commuter_pass), viewModel = viewModel, onBackClick = { tabNavController.popBackStack() }) {
        Column(Modifier.fillMaxSize().background(Color.White)) {
            Box(Modifier.weight(1f)) {
                // its flag: a free member, whose alarm switch and days are locked, as on the pass page
                val free = !viewModel.isUserPremium()
                CommuterRouteContent(viewModel.shouldShowAds(), viewModel.checkCommuter(), info, free, alarmOn, stringResource(R.string.label_days_before, days), date, actions)
            }
            Button(onClick = { viewModel.saveCommuter() }, enabled = viewModel.checkCommuter(), modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text(stringResource(R.string.ok))
            }
        }
    }
    if (existed) MessageDialog(true, stringResource(R.string.commuter_pass), stringResource(R.string.commuter_ticket_existed), viewModel::onResetExisted, viewModel::onResetExisted)
    if (limited) {
        MessageDialog(true, stringResource(R.string.msg_the_number_of_settings_has_reached_the_limit_title),
            stringResource(R.string.msg_the_number_of_settings_has_reached_the_limit), viewModel::onResetLimited, viewModel::onResetLimited)
    }
}

/** [CommuteFareAlarmScreen] as the lowered callers call it (a null view model: the screen's own). */
fun commuteTicketScreen(tabNavController: NavController, navController: NavController, sharedViewModel: SharedViewModel, viewModel: CommuteFareViewModel?, composer: Composer, changed: Int) =
    composer.call(changed) { CommuteFareAlarmScreen(tabNavController, navController, sharedViewModel, viewModel ?: hiltViewModel()) }

/** The same screen under ComposeScreens, as ScreenRouteFunction names it. */
fun ComposeScreens.commuteTicketScreen(tabNavController: NavController, navController: NavController, sharedViewModel: SharedViewModel, viewModel: CommuteFareViewModel?, composer: Composer, changed: Int) =
    app.compose.theme.commuteTicketScreen(tabNavController, navController, sharedViewModel, viewModel, composer, changed)
