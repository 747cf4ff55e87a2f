package app.commute.ui

import androidx.compose.runtime.MutableState
import app.text.ComposeUtils
import androidx.navigation.NavController as s_2

fun PassCheckEffect(
    visibleState: MutableState<Boolean>,
    passHolder: s_2
){
    // Pops the passed holder only while the visible flag is true.
    if (visibleState.value) {
        ComposeUtils.popIfNotRoot(passHolder)
    }
}
