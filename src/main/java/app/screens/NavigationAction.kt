/*
 * Runs one of two navigation actions when invoked, chosen by mode. Mode 0 hands a re-route bundle
 * back to the previous back stack entry and pops. Any other mode opens the date-time selection
 * route built from the two states.
 */
package app.screens

import androidx.compose.runtime.MutableState
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle as W_2
import app.navigation.NavigationUtils as ComposeUtils
import androidx.navigation.NavController

class NavigationAction(private val navController: NavController, private val value1: MutableState<Any?>, private val value2: MutableState<Any?>, private val mode: Int) : Function0<Any?> {
    override fun invoke(): Any {
        when (this.mode) {
            0 -> {
                // Stores value1 and value2 as nullable strings, so both states must hold a String
                // or null here.
                val value: Bundle = Bundle().apply { this.putString("FUNC", "SELECT_TRAIN"); this.putString("SI", this@NavigationAction.value1.value as String?); this.putString("TIME_DEPARTURE_REROUTE", this@NavigationAction.value2.value as String?); }
                val local_savedStateHandle = this.navController.previousBackStackEntry?.savedStateHandle
                // With no previous entry nothing is stored, but the pop below still runs.
                local_savedStateHandle?.apply<W_2> { this.set("re_route_data", value) }
                ComposeUtils.popIfNotRoot(this.navController)
            }
            else -> {
                val timeType: Int = (this.value1.value as Number).toInt()
                // A null time becomes an empty currentTime argument, and showActionPickDateTime is
                // always false.
                val time = this.value2.value as Long?
                this.navController.navigate(String.format("SelectDateTimeDepartureScreen?currentTime=%s&selectType=%s&showActionPickDateTime=%s", time ?: "", timeType, false))
            }
        }
        return Unit
    }
}
