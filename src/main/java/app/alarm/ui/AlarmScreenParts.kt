package app.alarm.ui

import android.content.Context
import android.location.Location
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import lowered.call
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.compose.color.ColorPalette
import app.ui.UiHelpers
import com.altezo.android.R
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.BriraRelMyLocationViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng

// The last-train alarm (from the current location) screen's parts that AlarmScreen names.

/** The header: the way the routes go, from the current location to home. */
@Composable
fun AlarmHeaderContent() {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.current_location), fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.width(8.dp))
        Image(painterResource(R.drawable.ic_arrow_right_2), contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.select_station_jingle_home), fontSize = 15.sp, fontWeight = FontWeight.Bold)
    }
}

/** The title bar's action: the list of the last-train alarms already set. */
@Composable
fun AlarmTopBarActions(navController: NavHostController) {
    Text(
        stringResource(R.string.label_last_train_alarm_list),
        Modifier.clickable { navController.navigate("BriraRelListScreen") }.padding(horizontal = 12.dp, vertical = 8.dp),
        color = ColorPalette.White,
        fontSize = 13.sp,
    )
}

/** Asks for the exact-alarm permission: "set up" opens the system's setting, the other button closes the dialog. */
@Composable
fun SettingPermissionDialog(context: Context, viewModel: BriraRelMyLocationViewModel) =
    SettingPermissionDialog(onDismiss = { viewModel.onSettingPermissionDialog(false) }, onConfirm = AlarmSetupAction(viewModel, context, 1))

/** The same prompt for a page whose view model is another (the transfer alarms): [onConfirm] is "set up". */
@Composable
fun SettingPermissionDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    UiHelpers.renderConfirmationDialog(
        message = stringResource(R.string.msg_request_alarm_permission),
        confirmButtonColor = ColorPalette.alertColor,
        confirmButtonLabel = stringResource(R.string.label_set_up),
        onDismiss = onDismiss,
        onConfirm = onConfirm,
    )
}

/**
 * The alarm card (norikaeAlarmCard) in the form that its lowered callers call it (the route page
 * NorikaeRoutePageContent and the card's restart lambda NorikaeRouteContent, which replays it with the same arguments):
 * the route's alarm times as "N minutes before" rows; a tapped row reports its position to [onAlarmClick].
 */
fun norikaeAlarmCard(
    walkHome: Boolean, goByTaxi: Boolean, current: LatLng?, lastTime: Boolean, norikaeRouteModel: EKNorikaeRouteModel,
    useIcFare: Boolean, timeAlarms: List<BriraRelDTO>, onAlarmClick: Function1<Int, Unit>, composer: Composer, changed: Int,
) {
    val restart = composer.startRestartGroup(0x4e6f7269)
    restart.call(changed) {
        val rows = timeAlarms.map { stringResource(R.string.label_number_minutes_ago, it.time.toString()) to it.isSelected }
        norikaeAlarmCard(walkHome, goByTaxi, current, lastTime, norikaeRouteModel, useIcFare, rows) { changedRows ->
            val position = changedRows.indices.firstOrNull { changedRows[it] != rows[it] }
            if (position != null) onAlarmClick(position)
        }
    }
    restart.endRestartGroup()?.updateScope(
        NorikaeRouteContent(walkHome, goByTaxi, current, lastTime, norikaeRouteModel, useIcFare, timeAlarms, onAlarmClick, changed)
    )
}

/** With a location permission granted, asks for the current location and searches the routes home from it. */
fun onLocationPermissionResult(
    result: Map<String, Boolean>,
    context: Context,
    fusedLocationClient: FusedLocationProviderClient,
    viewModel: BriraRelMyLocationViewModel,
) {
    if (result.values.any { it }) {
        val onLocation = LocationAlarmCallback(viewModel, 0)
        com.bumptech.glide.d_2.U(context, fusedLocationClient) { location: Location -> onLocation.invoke(location) }
    }
}
