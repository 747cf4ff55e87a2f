/*
 * When the visible flag is true, pops the navigation back stack through ComposeUtils.popIfNotRoot.
 */
package app.commute.ui

import androidx.compose.runtime.MutableState
import app.text.ComposeUtils
import androidx.navigation.NavController

fun PassCheckEffect(
    visibleState: MutableState<Boolean>,
    passHolder: NavController
){
    if (visibleState.value) {
        ComposeUtils.popIfNotRoot(passHolder)
    }
}
