/*
 * Builds the home-place screen that lists nearby train stations and bus stops from
 * HomePlaceViewModel and lets the user pick one. The composable collects four view-model flows:
 * nearStationList, nearBusStopList and isDataLoaded drive what is drawn, while myPlace marks the
 * row whose code matches the saved place's customId. A location permission launcher is created
 * first and handed to an effect started on entering composition. Its result goes to a
 * ScreenEventHandler holding the fused location client, the view model and the errorMsgNoSelected
 * flag. That same flag, when true, shows a confirmation dialog whose second action also receives
 * it.
 */
package app.home.place

import U.*

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import app.compose.theme.customId

import app.transit.ui.ContextActionCallback

import com.altezo.android.R
import com.altezo.android.model.EKStationDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.google.android.gms.location.LocationServices

import common.ConfirmDialog

import app.timetable.select.ScreenEventHandler

import app.mapsearch.StateResetLambda

import app.compose.color.ColorPalette

import widgets.NearPlaceItem

object HomePlaceScreens {
    @Composable
    fun HomePlaceContent(viewModel: HomePlaceViewModel) {
        val context = LocalContext.current
        // Remembered so the same fused location client is kept across recompositions and handed to
        // the permission result handler.
        val client = remember { LocationServices.getFusedLocationProviderClient(context) }

        // Shared between the permission result handler and the dialog's second action; while it is
        // true, the dialog below is composed on every recomposition.
        val errorMsgNoSelected = remember { mutableStateOf(false) }

        // The handler is remembered on client and viewModel, so a new handler and a new bound
        // invoke reference are made only when either of them changes.
        val permission = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
            remember(client, viewModel) { ScreenEventHandler(client, 14, viewModel, errorMsgNoSelected) }::invoke
        )

        // Reading the state's value here subscribes this composable, so flipping it back to false
        // drops the dialog on the next recomposition.
        if (errorMsgNoSelected.value) {
            val message = stringResource(R.string.content_request_permission)
            // Remembered per context, so recompositions while the dialog is shown reuse one
            // callback.
            val action1 = remember(context) { ContextActionCallback(context, 4) }
            // Built once and given the same state object that controls this dialog, typed as
            // MutableState<Any?>.
            val action2 = remember { StateResetLambda(6, errorMsgNoSelected as MutableState<Any?>) }

            ConfirmDialog(null, message, action1, action2)
        }

        val nearStationList by viewModel.nearStationList.collectAsState()
        val nearBusStopList by viewModel.nearBusStopList.collectAsState()
        val isDataLoaded by viewModel.isDataLoaded.collectAsState()
        // Kept as a State instead of a delegate; its value is read per row inside the loops, so a
        // change in the saved place updates the rows' selection marks.
        val myPlaceState = viewModel.myPlace.collectAsState()

        // Started once, with the permission launcher
        val action = remember(permission) { PermissionRequestEffect(permission) }
        // Keyed on Unit, so recompositions do not restart it; it runs again only if this
        // composable leaves and re-enters composition.
        LaunchedEffect(Unit, action)

        Column(modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.Background, RectangleShape)) {
            // weight(1f) gives this scrolling column all height left in the outer column, and the
            // 48 dp bottom padding keeps the last card clear of the bottom edge.
            Column(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 48.dp)) {
                if (isDataLoaded) {
                    val text1 = stringResource(R.string.label_station_nearest)
                    Text(
                        text = text1,
                        style = TextStyle(
                            color = ColorPalette.LabelText,
                            fontSize = 13.sp,
                            fontWeight = FontWeight(700)
                        )
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                // The white card is composed even before data loads; in that case it has no
                // children.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(12.dp))) {
                    // Three outcomes: loaded with stations draws one row per station, loaded with
                    // an empty list draws the empty message, and not loaded leaves the card empty.
                    if (isDataLoaded && nearStationList.isNotEmpty()) {
                        for (index in nearStationList.indices) {
                            val item = nearStationList[index]
                            val myPlace = myPlaceState.value
                            // A row is marked selected when the saved place's customId equals this
                            // station's code.
                            val isSelected = myPlace?.customId == item.code
                            // isLast is true only for the final index; with three stations, only
                            // index 2 gets it. Missing names or distances fall back to empty
                            // strings.
                            NearPlaceItem(
                                iconRes = R.drawable.ic_spot_train,
                                title = item.stationName ?: "",
                                subtitle = item.distance ?: "",
                                isSelected = isSelected,
                                isLast = index == nearStationList.size - 1,
                                onClick = remember(item, viewModel) { EkStationSelectAction(item, viewModel, 0) }
                            )
                        }
                    } else if (isDataLoaded) {
                        val emptyMsg = stringResource(R.string.msg_empty_no_station_in_8km)
                        Text(
                            text = emptyMsg,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            style = TextStyle(
                                color = ColorPalette.SubText,
                                fontSize = 13.sp,
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }

                Spacer(modifier = Modifier.height(12.dp))

                if (isDataLoaded) {
                    val text2 = stringResource(R.string.label_bustop_nearest)
                    Text(
                        text = text2,
                        style = TextStyle(
                            color = ColorPalette.LabelText,
                            fontSize = 13.sp,
                            fontWeight = FontWeight(700)
                        )
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                Column(modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(12.dp))) {
                    // Same three-way choice as the station card, using the bus-stop list, its icon
                    // and its empty message; rows pass 1 to EkStationSelectAction where station
                    // rows pass 0, with the click action remembered per item and view model.
                    if (isDataLoaded && nearBusStopList.isNotEmpty()) {
                        for (index in nearBusStopList.indices) {
                            val item = nearBusStopList[index]
                            val myPlace = myPlaceState.value
                            val isSelected = myPlace?.customId == item.code
                            NearPlaceItem(
                                iconRes = R.drawable.ic_bus_stop_black,
                                title = item.stationName ?: "",
                                subtitle = item.distance ?: "",
                                isSelected = isSelected,
                                isLast = index == nearBusStopList.size - 1,
                                onClick = remember(item, viewModel) { EkStationSelectAction(item, viewModel, 1) }
                            )
                        }
                    } else if (isDataLoaded) {
                        val emptyMsg = stringResource(R.string.msg_empty_no_bus_stop_in_8km)
                        Text(
                            text = emptyMsg,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            style = TextStyle(
                                color = ColorPalette.SubText,
                                fontSize = 13.sp,
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
