/*
 * No-argument action with three behaviours chosen by variant. Variant 0 calls the callback with
 * the inverse of the flag. Variant 1 calls it with the flag unchanged. Any other variant navigates
 * to the map station search route. The NavController constructor always uses variant 2, and the
 * other constructor takes the variant directly.
 */
package app.airport.select

import U.*

import L.v0_2
import androidx.navigation.NavController
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class ToggleAction private constructor(
    private val variant: Int,
    private val callback: Any,
    private val flag: Boolean,
) : Function0<Unit> {

    constructor(variant: Int, callback: Function1<Boolean, Unit>, flag: Boolean) : this(variant, callback as Any, flag)

    constructor(flag: Boolean, navController: NavController) : this(2, navController, flag)

    override fun invoke() {
        when (variant) {
            0 -> {
                val onExpanded = callback as Function1<Boolean, Unit>
                // The stored flag never changes, so every call sends the same inverted value, e.g.
                // flag = true always sends false.
                onExpanded.invoke(!flag)
            }
            1 -> {
                val onClick = callback as Function1<Boolean, Unit>
                onClick.invoke(flag)
            }
            else -> {
                val navController = callback as NavController
                // true navigates with typeSearch=0 and false with typeSearch=1, e.g. flag = false
                // gives MapSearchStationRoute?typeSearch=1.
                if (flag) {
                    navController.navigate(String.format("MapSearchStationRoute?typeSearch=%s", 0))
                } else {
                    navController.navigate(String.format("MapSearchStationRoute?typeSearch=%s", 1))
                }
            }
        }
    }
}
