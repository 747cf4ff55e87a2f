package app.compose.theme

import androidx.navigation.NavController
import app.navigation.NavigationUtils
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.model.TransitSettingSearchDTO
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitSettingViewModel

/**
 * Leaves a search-settings detail screen (its top bar's close or settings button, app.ui.settings.TransitSettingNavLambda)
 * once the option of group [type] is set. A search's own settings ([setting] given) go back to the screen before as
 * "callbackDataTransitSetting" (no new search), as the confirm bar hands them; the saved settings mark the shared
 * state updated, so the search screens read them again. No first-commit body: written from its callers.
 */
fun handleTransitSettingResult(
    navController: NavController, viewModel: TransitSettingViewModel, type: Int, sharedViewModel: SharedViewModel,
    setting: TransitSettingDTO?,
) {
    if (setting == null) {
        sharedViewModel.setIsUpdateTransitSettingLocal(true)
    } else {
        navController.previousBackStackEntry?.savedStateHandle?.set(
            "callbackDataTransitSetting", TransitSettingSearchDTO(false, viewModel.transitSettingData.value ?: setting),
        )
    }
    NavigationUtils.popIfNotRoot(navController)
}
