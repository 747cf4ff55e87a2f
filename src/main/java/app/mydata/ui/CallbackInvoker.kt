/*
 * Wraps an AdResult as a no-argument function that calls one of three click callbacks, picked by a
 * case index fixed at construction; indices cycle add, second, third, so 0, 3, 6 and 9 all call
 * onAddToMyDataClick.
 */
package app.mydata.ui

import U.*

import callbacks.AdResult

class CallbackInvoker(
    val caseIndex: Int,
    val callback: AdResult
) : () -> Unit {
    override fun invoke() {
        // Negative indices and any index above 10 fall through to onThirdActionClick.
        when (caseIndex) {
            0 -> callback.onAddToMyDataClick()
            1 -> callback.onSecondActionClick()
            2 -> callback.onThirdActionClick()
            3 -> callback.onAddToMyDataClick()
            4 -> callback.onSecondActionClick()
            5 -> callback.onThirdActionClick()
            6 -> callback.onAddToMyDataClick()
            7 -> callback.onSecondActionClick()
            8 -> callback.onThirdActionClick()
            9 -> callback.onAddToMyDataClick()
            10 -> callback.onSecondActionClick()
            else -> callback.onThirdActionClick()
        }
    }
}
