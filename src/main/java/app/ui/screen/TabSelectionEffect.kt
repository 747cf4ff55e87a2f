/*
 * Builds a disposable-effect body for a tab. It picks a listener and a callback kind from
 * caseIndex, registers the listener on the NavHostController, and returns a DisposableCallback
 * holding the kind, the controller and that same listener.
 */
package app.ui.screen

import U.*

import app.timetable.select.DisposableCallback
import app.wiring.ErrorHandlerAction as NavigationLogger
import androidx.navigation.NavHostController
import androidx.compose.runtime.DisposableEffectScope

class TabSelectionEffect(
    private val navController: NavHostController,
    private val caseIndex: Int,
) : (DisposableEffectScope) -> app.timetable.select.DisposableCallback {
    override fun invoke(scope: DisposableEffectScope): app.timetable.select.DisposableCallback {
        val controller = navController
        val listener: NavigationLogger
        val callbackKind: Int
        // Each tab registers its own listener and hands it to its own dispose callback.
            when (caseIndex) {
                // The listener argument is caseIndex + 1 and the kind is caseIndex + 11, so case 2
                // gives 3 and 13. Any index outside 0 to 3 gets 5 and 15.
                0 -> {
                    listener = NavigationLogger(1)
                    callbackKind = 11
                }
                1 -> {
                    listener = NavigationLogger(2)
                    callbackKind = 12
                }
                2 -> {
                    listener = NavigationLogger(3)
                    callbackKind = 13
                }

                3 -> {
                    listener = NavigationLogger(4)
                    callbackKind = 14
                }

                else -> {
                    listener = NavigationLogger(5)
                    callbackKind = 15
                }

            }


        // Registration runs on every invocation before the callback is built, so the returned
        // callback carries the exact listener instance that was added.
        controller.addOnDestinationChangedListener(listener)
        return DisposableCallback(callbackKind, controller, listener)

    }

}
