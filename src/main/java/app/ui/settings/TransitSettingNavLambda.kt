/*
 * Three interchangeable no-argument actions. Each forwards the same five captured values to
 * handleTransitSettingResult: the NavController, the setting view model, mode, the shared view
 * model and the setting DTO. They hold no state and do nothing else. Changing how a result is
 * handled means changing that function, and any change to its parameters must be applied to all
 * three.
 */
package app.ui.settings

import U.*

import androidx.navigation.NavController
import app.compose.theme.handleTransitSettingResult
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitSettingViewModel

internal class TransitSettingNavLambda(
    private val navController: NavController,
    private val settingViewModel: TransitSettingViewModel,
    private val mode: Int,
    private val sharedViewModel: SharedViewModel,
    private val transitSettingDto: TransitSettingDTO,
) : Function0<Unit> {
    /**
     * mode and transitSettingDto are the values captured at construction, not values read at click
     * time.
     */
    override fun invoke() {
        handleTransitSettingResult(
            navController,
            settingViewModel,
            mode,
            sharedViewModel,
            transitSettingDto
        )
    }
}

internal class TransitSettingNavLambda2(
    private val navController: NavController,
    private val settingViewModel: TransitSettingViewModel,
    private val mode: Int,
    private val sharedViewModel: SharedViewModel,
    private val transitSettingDto: TransitSettingDTO,
) : Function0<Unit> {
    /**
     * Identical to TransitSettingNavLambda.
     */
    override fun invoke() {
        handleTransitSettingResult(
            navController,
            settingViewModel,
            mode,
            sharedViewModel,
            transitSettingDto
        )
    }
}

internal class TransitSettingNavLambda3(
    private val navController: NavController,
    private val settingViewModel: TransitSettingViewModel,
    private val mode: Int,
    private val sharedViewModel: SharedViewModel,
    private val transitSettingDto: TransitSettingDTO,
) : Function0<Unit> {
    /**
     * Identical to TransitSettingNavLambda.
     */
    override fun invoke() {
        handleTransitSettingResult(
            navController,
            settingViewModel,
            mode,
            sharedViewModel,
            transitSettingDto
        )
    }
}
