/*
 * When the commuter-pass flag is set, requests the MyDataNavTab bottom tab with its
 * CommuteSettingScreen route, then resets the flag in the shared view model.
 */
package app.maintab

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.SharedViewModel

/**
 * 定期券設定画面への強制遷移（タブは MyDataNavTab、サブ画面は CommuteSettingScreen）
 */
class CommuterPassRouteSetup(
    private val commuterPassFlag: MutableState<Boolean>,
    private val sharedViewModel: SharedViewModel,
) {
    fun execute() {
        if (!commuterPassFlag.value) return
        sharedViewModel.setBottomTabRoute("MyDataNavTab")
        sharedViewModel.setTabMyDataRoute("CommuteSettingScreen")
        sharedViewModel.resetFlagCommuterPass()
    }
}
