package result

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

/**
 * After a purchase whose target is the timetable (target 3): the screen is now premium, and the target it has to
 * open is set, so the timetable screen opens it again on its next composition. Tab and date stay as they are.
 */
@Suppress("UNUSED_PARAMETER")
fun openTargetScreen(
    purchaseState: MutableState<Any?>,
    tabState: MutableState<Any?>,
    dateState: MutableState<Any?>,
    targetState: MutableIntState,
    navController: NavController,
) {
    purchaseState.value = true
    targetState.intValue = 3
}
