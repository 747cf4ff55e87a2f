/*
 * Logs a pass-edit screen view through the settings view model whenever the boolean state, read
 * through readBooleanState, is true.
 */
package app.commute.ui

import androidx.compose.runtime.MutableState
import app.compose.theme.ComposeScreensKt.readBooleanState
import com.altezo.android.viewmodel.CommuteSettingViewModel

fun PassEditLogEffect(
    viewModelstate: CommuteSettingViewModel,
    _state: MutableState<Boolean>
){
    if (readBooleanState(_state)) {
        viewModelstate.logScreenView("mypage_pass_edit", "CommuteSettingScreen")
    }
}
