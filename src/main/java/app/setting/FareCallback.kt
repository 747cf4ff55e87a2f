package app.setting

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.navigation.NavigationUtils
import com.altezo.android.model.GroupSettingCellDTO
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.viewmodel.TransitSettingViewModel

/**
 * What the transit settings screen's rows and back buttons call: [viewModel] applies a row's choice to the
 * setting held in [settingState], back leaves the screen through [navController]. [enabled] says whether the
 * settings may be changed (the screen's premium state).
 */
class FareCallback(
    val viewModel: TransitSettingViewModel,
    val enabled: Boolean,
    val settingState: MutableState<TransitSettingDTO?>,
    val navController: NavController,
) {
    /** The setting the screen shows (the same state as [settingState]). */
    val transitSetting: MutableState<TransitSettingDTO?> get() = settingState

    /** The option [index] of the row group [group] was picked. */
    fun onSettingChanged(index: Int, group: GroupSettingCellDTO) = viewModel.setting(index, group, settingState.value)

    /** Back: leaves the screen unless it is the first of its graph. */
    fun onBack() = NavigationUtils.popIfNotRoot(navController)
}
