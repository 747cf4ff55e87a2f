/*
 * Places a bottom-sheet scaffold and a confirm button inside a ConstraintLayoutScope supplied by
 * the caller, using the scope's reset, create-refs and constrain steps in that order. The sheet
 * holds StationListSheet and the body holds MapScreenContent, and both read the shared state
 * objects passed in. The scope's helpers hash is compared before and after layout so that
 * onHelpersChanged runs only when this pass changed the helpers.
 */
package app.mapsearch

import U.*

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import com.altezo.android.R
import com.altezo.android.model.EKStationDTO
import com.altezo.android.viewmodel.MapSearchStationViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import app.ui.UiHelpers
import kotlinx.coroutines.CoroutineScope

/**
 * Constraint layout content: a bottom sheet scaffold over the station map, and the location confirm button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SpecifyLocationSheet(
    refreshTrigger: MutableState<Unit>,
    layoutScope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    scaffoldState: BottomSheetScaffoldState,
    stationList: MutableState<List<EKStationDTO>>,
    selectedStation: MutableState<EKStationDTO?>,
    viewModel: MapSearchStationViewModel,
    navigator: NavController,
    zoomLevel: Double,
    mapScroll: MutableIntState,
    cameraState: CameraPositionState,
    scope: CoroutineScope,
    locationEnabled: MutableState<Boolean>,
    routeEnd: MutableState<LatLng>,
    zoomState: MutableFloatState,
    sheetScroll: MutableIntState,
    transportType: Int
) {
    // This state is written on every recomposition, before the scope is reset, so anything reading
    // refreshTrigger sees this content run again.
    refreshTrigger.value = Unit
    // The hash is read before reset so that the check at the end compares this pass against the
    // previous one.
    val helpersHashCode = layoutScope.helpersHashCode
    layoutScope.reset()
    // After reset, createRefs hands out fresh references, so these two replace the ones from the
    // previous pass.
    val (sheetRef, buttonRef) = layoutScope.createRefs()
    BottomSheetScaffold(
        sheetContent = {
            StationListSheet(zoomLevel, stationList, viewModel, mapScroll)
        },
        modifier = with(layoutScope) {
            // Only the top is linked. With fillMaxSize the scaffold covers the whole layout, and
            // the button, placed later, is drawn over it.
            Modifier.fillMaxSize().constrainAs(sheetRef) { top.linkTo(parent.top) }
        },
        scaffoldState = scaffoldState,
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        sheetContainerColor = n0.t_2.e,
        sheetTonalElevation = 2.dp,
        content = {
            MapScreenContent(
                cameraState, scope, locationEnabled, selectedStation, routeEnd, zoomState, sheetScroll
            )
        }
    )
    // A transportType of 1 picks the bus label, and every other value, including 0, picks the
    // train label.
    val text = if (transportType == 1) {
        stringResource(id = R.string.specify_bus_location)
    } else {
        stringResource(id = R.string.specify_train_location)
    }
    // The button is enabled only while stationList holds at least one station.
    UiHelpers.renderTextButton(
        modifier = with(layoutScope) {
            Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp)
                .constrainAs(buttonRef) { bottom.linkTo(parent.bottom) }
        },
        text = text,
        onClick = remember(selectedStation, viewModel, navigator) {
            // The handler is rebuilt only when the selected-station state, the view model or the
            // navigator object changes.
            SaveStationAction(
                selectedStation, viewModel, navigator
            )
        },
        enabled = stationList.value.isNotEmpty()
    )
    if (layoutScope.helpersHashCode != helpersHashCode) {
        // SideEffect defers onHelpersChanged until this composition has been applied.
        SideEffect(onHelpersChanged)
    }
}
