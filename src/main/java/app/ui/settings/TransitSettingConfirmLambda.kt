/*
 * Handlers for the back and confirm buttons of the transit setting screen. All of them work
 * through the FareCallback's state, view model and NavController.
 */
package app.ui.settings

import U.*

import app.navigation.NavigationUtils as ComposeUtils
import callback.FareCallback
import p3.e
import com.altezo.android.model.TransitSettingSearchDTO

internal class TransitSettingConfirmLambda(
    private val callback: FareCallback,
) : Function0<Unit> {
    /**
     * Both back handlers only delegate to onBack.
     */
    override fun invoke() {
        callback.onBack()
    }
}

internal class TransitSettingConfirmLambda2(
    private val callback: FareCallback,
) : Function0<Unit> {
    override fun invoke() {
        callback.onBack()
    }
}

internal class TransitSettingConfirmLambda3(
    private val callback: FareCallback,
) : Function0<Unit> {
    override fun invoke() {
        // A null setting state falls back to the view model's default data, so a result is always
        // built.
        val transitSettingDTO1  = callback.settingState.value
        // The wrapped result goes to e with the key callbackDataTransitSetting on the previous
        // entry's savedStateHandle. Without that entry nothing is passed, but the pop still runs.
        callback.navController.previousBackStackEntry
            ?.savedStateHandle
            ?.e(
                TransitSettingSearchDTO(true,transitSettingDTO1 ?:
                callback.viewModel.generateDataDefault()),
                "callbackDataTransitSetting"
            )
        ComposeUtils.popIfNotRoot(callback.navController)
    }
}
