package app.mapsearch

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import com.altezo.android.model.EKStationDTO
import com.altezo.android.viewmodel.MapSearchStationViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import lowered.call

// The names that the map search's pieces call.

/**
 * The map search's layout content, which StationSearchContent mode 0 builds in its ConstraintLayout:
 * SpecifyLocationSheet with the arguments it is made with (the sheet's station list in [stationList], the
 * picked row in [selectedIndex], the sheet's height in [sheetHeight], the map's marker icon in [iconState]).
 */
@OptIn(ExperimentalMaterial3Api::class)
class MapSearchLayoutContent(
    private val refreshTrigger: MutableState<Unit>, private val layoutScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit, private val scaffoldState: BottomSheetScaffoldState,
    private val stationList: MutableState<List<EKStationDTO>>, private val selectedStation: MutableState<EKStationDTO?>,
    private val viewModel: MapSearchStationViewModel, private val navigator: NavController, private val sheetHeight: Double,
    private val selectedIndex: MutableIntState, private val cameraState: CameraPositionState, private val scope: CoroutineScope,
    private val locationEnabled: MutableState<Boolean>, private val routeEnd: MutableState<LatLng>,
    private val zoomState: MutableFloatState, private val iconState: MutableIntState, private val type: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composer.call(changed) {
        SpecifyLocationSheet(
            refreshTrigger, layoutScope, onHelpersChanged, scaffoldState, stationList, selectedStation, viewModel, navigator,
            sheetHeight, selectedIndex, cameraState, scope, locationEnabled, routeEnd, zoomState, iconState, type,
        )
    }
}

/** The sheet's station list as SpecifyLocationSheet calls it: BottomSheetContent over [stationList]. */
@Composable
@Suppress("UNCHECKED_CAST")
fun ColumnScope.StationListSheet(
    sheetHeight: Double, stationList: MutableState<List<EKStationDTO>>, viewModel: MapSearchStationViewModel, selectedIndex: MutableIntState,
) = BottomSheetContent(sheetHeight, stationList as MutableState<Any?>, viewModel, selectedIndex)
