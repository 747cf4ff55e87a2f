package app.ui2

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.viewmodel.TorvofenTicketFareViewModel
import lowered.call

/** TorvofenFareScreen?searchData&train_index (RouteContent 13, ComposableScreenLambda) for lowered callers: E's TorvofenFareScreen. */
fun ComposeSections.TorvofenFareScreen(navController: NavController, dataSave: TorvofenTimetableDataSave, trainIndex: Int,
    viewModel: TorvofenTicketFareViewModel?, composer: Composer, changed: Int) =
    composer.call(changed) { app.torvofen.fare.TorvofenFareScreen(navController, dataSave, trainIndex, viewModel) }
