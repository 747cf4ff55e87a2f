package app.torvofen.fare

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.ui.datetime.BackButton
import app.ui3.AppUiUtils
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.response.TorvofenTicketFareResponse
import com.altezo.android.viewmodel.TorvofenTicketFareViewModel

/**
 * The fares of one Torvofen trip (route TorvofenFareScreen?searchData&train_index;
 * its callers ComposeSections.TorvofenFareScreen and ComposableScreenLambda): asks the view model for the fare of the
 * trip's departure and arrival on its date, for the chosen train, and shows it in [TorvofenFareContent].
 */
@Composable
fun TorvofenFareScreen(
    navController: NavController,
    dataSave: TorvofenTimetableDataSave,
    trainIndex: Int,
    viewModel: TorvofenTicketFareViewModel?,
) {
    val vm = viewModel ?: hiltViewModel<TorvofenTicketFareViewModel>()
    val context = LocalContext.current
    LaunchedEffect(vm, dataSave, trainIndex) {
        vm.trainIndex = trainIndex
        vm.getTorvofenTicketFare(context, dataSave.date, dataSave.departure.code, dataSave.arrival.code)
    }
    val section by vm.routeSectionItem.collectAsState()
    val fareState = remember { mutableStateOf<TorvofenTicketFareResponse.RouteSectionItem?>(null) }
    fareState.value = section
    AppUiUtils.CommonScreenScaffold(
        title = dataSave.torvofenName,
        viewModel = vm,
        isLoading = vm.isLoading,
        navigationIcon = { BackButton(navController) },
    ) {
        BoxWithConstraints { TorvofenFareContent(vm, fareState, maxWidth.value, dataSave) }
    }
}
