/*
 * Attaches a FunctionObserver for the "targetOpenAfterPurchase" entry reached through
 * navController, wrapping a ScreenLambda built with the purchase, tab, date and target states.
 */
package timetable.ui

import U.*

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.timetable.select.ScreenLambda
import app.wiring.FunctionObserver

internal class PurchaseResultObserver(
    private val navController: p3.I_2,
    private val purchaseState: MutableState<*>,
    private val tabState: MutableState<*>,
    private val dateState: MutableState<*>,
    private val targetState: MutableIntState
) {
    fun observePurchaseResult() {
        // Each step is null-safe except the second i() call, which is asserted with !! and throws
        // if it yields null.
        navController.i()
            ?.b()
            ?.c<Any>("targetOpenAfterPurchase")
            ?.d(
                navController.i()!!,
                FunctionObserver(ScreenLambda(navController, purchaseState, tabState, dateState, targetState, 1), 0.toByte())
            );
    }
}
