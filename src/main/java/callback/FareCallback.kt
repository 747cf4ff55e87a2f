package callback

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.navigation.NavigationUtils
import app.settings.SettingCallback
import com.altezo.android.model.GroupSettingCellDTO
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.viewmodel.TransitSettingViewModel

/**
 * The search-settings screen's callbacks (TransitComposeLambda makes it; the settings rows and the confirm
 * bar call it): a choice in a group sets it for the screen's settings ([settingState]: a search's own settings,
 * or none for the saved ones); back leaves the screen.
 */
class FareCallback(
    @JvmField val viewModel: TransitSettingViewModel,
    @JvmField val enabled: Boolean,
    @JvmField val settingState: State<TransitSettingDTO?>,
    @JvmField val navController: NavController,
) : SettingCallback {
    /** The same settings state, under the name the detail route builder reads. */
    val transitSetting: State<TransitSettingDTO?> get() = settingState

    fun onSettingChanged(id: Int, data: GroupSettingCellDTO) {
        viewModel.setting(id, data, settingState.value)
    }

    override fun onOptionSelected(id: Int, element: GroupSettingCellDTO) = onSettingChanged(id, element)

    fun onBack() {
        NavigationUtils.popIfNotRoot(navController)
    }
}
