/*
 * Click handler for two boolean settings chosen by toggleType. Type 0 flips the held
 * push-notification state, logs the value before and after, and reports the new value to the view
 * model. Any other type passes the inverted value to setShake.
 */
package app.mydata3

import U.*

import androidx.compose.runtime.MutableState
import app.ui2.AppUiUtils
import com.altezo.android.viewmodel.MyDataViewModel

class ToggleSettingLambda(
    private val viewModel: MyDataViewModel,
    private val settingState: MutableState<Boolean>,
    private val toggleType: Int
) : Function0<Unit> {
    override fun invoke() {
        when (this.toggleType) {
            0 -> {
                // PUSH NOTIFICATION TOGGLE
                AppUiUtils.requireStringSelfAlt("[PushToken] Push notification toggle clicked! Current: ${this.settingState.value}")
                // The flip happens before the call below, so a true setting sends false.
                this.settingState.value = !this.settingState.value
                AppUiUtils.requireStringSelfAlt("[PushToken] Push notification toggle changed to: ${this.settingState.value}")

                // Let the view model handle the token for the new setting
                this.viewModel.sendFcmTokenOnSettingChange(this.settingState.value)
            }
            else -> {
                // SHAKE TOGGLE
                val newValue = !this.settingState.value
                // settingState is not written in this branch, so it keeps its old value after this
                // call.
                this.viewModel.setShake(newValue)
            }
        }
    }
}
