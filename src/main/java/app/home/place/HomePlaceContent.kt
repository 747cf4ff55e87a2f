/*
 * Draws the screen for one saved place: a header row with an icon and name, a fixed map preview
 * sized from the screen height, then either edit and delete buttons or search chips, and a delete
 * confirmation dialog. Three MutableState holders passed in drive it: homePlace supplies the place
 * shown, showPlaceChooser picks which block of controls appears, and showDeleteConfirm gates the
 * dialog. Click handlers are small action objects built inside remember, so each is recreated only
 * when its keys change. The class itself is the composable body and is invoked with a Composer and
 * change flags.
 */
package app.home.place

import U.*

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.camera.CameraStateAction
import app.compose.color.ColorPalette
import app.compose.theme.ComposeScreens
import app.compose.BusScheduleOverlayContent
import app.ui.compose.TabAndButtonContent
import app.ui.UiHelpers
import app.mapsearch.StateResetLambda
import app.state.PlaceActionLambda
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import lowered.call

internal class HomePlaceContent(
    private val placeType: Int,
    private val homePlaceViewModel: HomePlaceViewModel,
    private val navController: NavController,
    private val cameraPositionState: CameraPositionState,
    private val homePlace: MutableState<StationDTO?>,
    private val showPlaceChooser: MutableState<Boolean>,
    private val showDeleteConfirm: MutableState<Boolean>,
    private val sharedViewModel: SharedViewModel
) : Function2<Composer?, Int, Unit> {
    /**
     * p1 must be non-null, because the !! throws otherwise. The suppression covers the unchecked
     * casts further down, which widen homePlace and showDeleteConfirm to MutableState<Any?> for
     * helpers that take that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer?, p2: Int) = p1!!.call(p2) {
        // The map height is 36.6% of the screen height in dp. For an 800 dp screen this gives
        // 292.8 dp, which is used as the GoogleMap height below.
        val screenHeight = LocalConfiguration.current.screenHeightDp * 0.366f

        // The whole page scrolls as one column. The confirmation dialog is rendered outside this
        // column, after it.
        Column(
            modifier = Modifier.fillMaxSize().background(ColorPalette.screenBackground)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().background(Color.White).padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon choice checks isSpot before isBus, so a place that reports both gets
                // the spot icon. A null place, or any other place, falls through to the train
                // icon.
                val place = homePlace.value
                val iconRes = when {
                    place?.isSpot() == true -> com.altezo.android.R.drawable.ic_spot_v2
                    place?.isBus() == true -> com.altezo.android.R.drawable.ic_bus_stop_black
                    else -> com.altezo.android.R.drawable.ic_spot_train
                }
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null
                )
                // A null place shows an empty name. weight(1f) gives the name the rest of the
                // row's width, and long names are cut to two lines with an ellipsis.
                val placeName = homePlace.value?.name ?: ""
                Text(
                    text = placeName,
                    modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(
                        color = ColorPalette.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight(700)
                    )
                )
            }

            // Every gesture and on-map control is turned off, so the map is a static preview whose
            // view comes only from cameraPositionState.
            GoogleMap(
                modifier = Modifier.fillMaxWidth().height(height = screenHeight.dp),
                cameraPositionState = cameraPositionState,
                properties = MapProperties(isMyLocationEnabled = false),
                uiSettings = MapUiSettings(
                    compassEnabled = false,
                    mapToolbarEnabled = false,
                    myLocationButtonEnabled = false,
                    rotationGesturesEnabled = false,
                    scrollGesturesEnabled = false,
                    zoomControlsEnabled = false,
                    zoomGesturesEnabled = false
                ),
                onMapLoaded = remember(homePlace, cameraPositionState) {
                    // The remember keys are the state objects themselves, not their values. A new
                    // homePlace.value therefore reuses the same CameraStateAction; a new instance
                    // is built only if a different MutableState or CameraPositionState is passed
                    // in.
                    CameraStateAction(homePlace, cameraPositionState, 10)
                },
                content = {
                    BusScheduleOverlayContent(4, homePlace as MutableState<Any?>).invoke(currentComposer, 0)
                }
            )

            // When showPlaceChooser is true, the edit and delete buttons are shown. When it is
            // false, the search chips are shown instead, so the two blocks never appear together.
            if (showPlaceChooser.value) {
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Button(
                        onClick = remember(navController, placeType) {
                            // This opens the registration route for this placeType.
                            // PlaceRouteAction returns Any, and the unchecked cast lets it serve
                            // as the Button's () -> Unit handler, which ignores the result.
                            PlaceRouteAction(navController, placeType) as () -> Unit
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.buttonBackground)
                    ) {
                        // The button label is delegated to TabAndButtonContent, with the RowScope
                        // receiver and the current composer passed in explicitly.
                        TabAndButtonContent(placeType, 2).invoke(this, currentComposer, 0)
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // The delete button's handler is given only showDeleteConfirm, the flag that
                    // gates the dialog at the end of this method. The delete call itself sits in
                    // the dialog's onConfirm.
                    Button(
                        onClick = remember { StateResetLambda(4, showDeleteConfirm as MutableState<Any?>) as () -> Unit },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        border = BorderStroke(1.dp, ColorPalette.buttonBorder),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        content = HomePlaceComposables.deleteButtonContent
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            } else {
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(com.altezo.android.R.string.search_2),
                        style = TextStyle(
                            color = ColorPalette.textPrimary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight(700)
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Each chip's handler is a PlaceSelectAction built on the same keys. The
                    // trailing code selects its branch: 0 for departure, 1 for destination and 2
                    // for timetable search.
                    val departureAction = remember(sharedViewModel, homePlace) {
                        PlaceSelectAction(sharedViewModel, homePlace, 0)
                    }
                    ComposeScreens.labelChip(
                        label = stringResource(com.altezo.android.R.string.label_action_set_departure_point),
                        textColor = 0L,
                        backgroundColor = 0L,
                        onClick = departureAction,
                        composer = p1,
                        changed = 0
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    val destinationAction = remember(sharedViewModel, homePlace) {
                        PlaceSelectAction(sharedViewModel, homePlace, 1)
                    }
                    ComposeScreens.labelChip(
                        label = stringResource(com.altezo.android.R.string.label_action_set_destination),
                        textColor = 0L,
                        backgroundColor = 0L,
                        onClick = destinationAction,
                        composer = p1,
                        changed = 0
                    )
                    // The timetable chip appears only for a non-null place that is not a spot, for
                    // example a bus stop. A spot, or no place at all, hides it.
                    val selectedPlace = homePlace.value
                    if (selectedPlace != null && !selectedPlace.isSpot()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        val timetableAction = remember(sharedViewModel, homePlace) {
                            PlaceSelectAction(sharedViewModel, homePlace, 2)
                        }
                        ComposeScreens.labelChip(
                            label = stringResource(com.altezo.android.R.string.label_action_search_by_timetable),
                            textColor = 0L,
                            backgroundColor = 0L,
                            onClick = timetableAction,
                            composer = p1,
                            changed = 0
                        )
                    }
                }
            }
        }

        // The dialog shows while showDeleteConfirm is true. Its message inserts the title resource
        // chosen by placeType into message_confirm_delete_place.
        if (showDeleteConfirm.value) {
            val placeTitle = stringResource(ComposeScreens.getCompletedPlaceTitleRes(placeType))
            val dialogMessage = stringResource(
                com.altezo.android.R.string.message_confirm_delete_place,
                placeTitle
            )
            UiHelpers.renderConfirmationDialog(
                message = dialogMessage,
                confirmButtonColor = ColorPalette.deleteButtonColor,
                confirmButtonLabel = stringResource(id = com.altezo.android.R.string.label_action_delete),
                isRedBackground = true,
                shouldRestartApp = false,
                onDismiss = remember { StateResetLambda(5, showDeleteConfirm as MutableState<Any?>) as () -> Unit },
                onConfirm = remember(homePlaceViewModel, placeType, navController) {
                    // showDeleteConfirm is not a remember key, but it is a constructor property of
                    // this object, so the same state instance is captured on every rebuild.
                    PlaceActionLambda(homePlaceViewModel, placeType, navController, showDeleteConfirm) as () -> Unit
                }
            )
        }
    }
}
