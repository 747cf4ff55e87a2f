package app.compose.theme

import androidx.navigation.NavController
import app.navigation.NavigationUtils
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.model.TransitSettingSearchDTO
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitSettingViewModel

/**
 * Leaves a search-settings detail screen (its top bar's close or settings button, app.ui.settings.TransitSettingNavLambda)
 * once the option of group [type] is set: the search's settings, as the screen holds them now, go back to the screen
 * before as "callbackDataTransitSetting" (no new search), as the confirm bar hands them, and the shared state is marked
 * updated. Its callers: the detail screens' top bars.
 */
fun handleTransitSettingResult(
    navController: NavController, viewModel: TransitSettingViewModel, type: Int, sharedViewModel: SharedViewModel,
    setting: TransitSettingDTO,
) {
    sharedViewModel.setIsUpdateTransitSettingLocal(true)
    navController.previousBackStackEntry?.savedStateHandle?.set(
        "callbackDataTransitSetting", TransitSettingSearchDTO(false, viewModel.transitSettingData.value ?: setting),
    )
    NavigationUtils.popIfNotRoot(navController)
}
