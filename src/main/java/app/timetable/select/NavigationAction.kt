/*
 * A navigation click handler. Kind 0 hides the keyboard if a controller was given, then opens the
 * voice search route. Every other kind passes both controllers to ConditionScreen.open.
 */
package app.timetable.select

import U.*

import androidx.navigation.NavController
import app.compose.theme.ConditionScreen
import androidx.compose.ui.platform.SoftwareKeyboardController

/** Shared navigation click body; [kind] selects the destination. */
class NavigationAction(
    @JvmField val target: SoftwareKeyboardController?,
    @JvmField val navController: NavController,
    @JvmField val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // A null keyboard controller skips hiding, and navigation still happens.
                if (target != null) {
                    target.hide()
                }
                navController.navigate("VoiceSearchRoute")
            }
            1 -> ConditionScreen.open(target, navController)
            else -> ConditionScreen.open(target, navController)
        }
    }
}
