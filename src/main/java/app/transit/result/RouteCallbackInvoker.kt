/*
 * Calls routeCallback.clickPrevNextCurrent with routeText and a code chosen by caseIndex. Index 0
 * sends 2, 1 sends 1, 2 sends 4, and any other value, negatives included, sends 3.
 */
package app.transit.result

import app.transit.result.TransitResultActions as RouteCallback

class RouteCallbackInvoker(
    val routeText: String,
    val routeCallback: RouteCallback,
    val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            // The mapping is not one-to-one with caseIndex, so renumbering a case changes the code
            // that is sent.
            0 -> {
                routeCallback.clickPrevNextCurrent(
                    2,
                    routeText
                )
            }

            1 -> {
                routeCallback.clickPrevNextCurrent(
                    1,
                    routeText
                )
            }

            2 -> {
                routeCallback.clickPrevNextCurrent(
                    4,
                    routeText
                )
            }

            else -> {
                routeCallback.clickPrevNextCurrent(
                    3,
                    routeText
                )
            }
        }
    }
}
