/*
 * Asks the settings view model to load its data whenever the boolean state, read through
 * readBooleanState, is false.
 */
package app.commute.ui

import androidx.compose.runtime.MutableState
import app.compose.theme.ComposeScreensKt.readBooleanState
import com.altezo.android.viewmodel.CommuteSettingViewModel

fun CommuteSettingLoadDataEffect(
    viewModelstate: CommuteSettingViewModel,
    _state: MutableState<Boolean>
){
    if (!readBooleanState(_state)) viewModelstate.getData()
}
