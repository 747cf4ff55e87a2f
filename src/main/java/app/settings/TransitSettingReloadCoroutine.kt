/*
 * Logs the screen view for the setting type, then reloads transit setting data for that type and
 * the current setting, which may be null.
 */
package app.settings

import U.*

import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.viewmodel.TransitSettingViewModel

class TransitSettingReloadCoroutine(
    private val viewModel: TransitSettingViewModel,
    private val settingType: Int,
    private val transitSetting: TransitSettingDTO?
) {
    suspend fun invoke() {
        this.viewModel.setLogScreenView(this.settingType);
        this.viewModel.reloadTransitSettingData(this.settingType, this.transitSetting);
    }
}
