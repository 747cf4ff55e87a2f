/*
 * Acts as a single function object whose behaviour is fixed by variant. Variant 0 ignores its
 * argument and wraps the three states in a CallbackDisposer. Any other variant reads a
 * CommuterAdvice and writes station names into the second and third states.
 */
package capture

import androidx.compose.runtime.MutableState
import app.timetable.CallbackDisposer
import com.altezo.android.model.CommuterAdvice

/**
 * Shared callback: variant 0 creates the disposer for the view states,
 * any other variant updates the departure/arrival station names from a [CommuterAdvice].
 */
class StationStateCallback(
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val variant: Int,
) : Function1<Any?, Any> {
    override fun invoke(p0: Any?): Any {
        when (variant) {
            0 -> {
                return CallbackDisposer(
                    this.firstState,
                    this.secondState,
                    this.thirdState,
                )
            }

            else -> {
                // Any non-CommuterAdvice argument throws ClassCastException.
                val advice = p0 as CommuterAdvice
                val commuterStationList = this.firstState
                // The second and third states must hold Strings.
                @Suppress("UNCHECKED_CAST")
                val advStationFrom = this.secondState as MutableState<String>
                @Suppress("UNCHECKED_CAST")
                val advStationTo = this.thirdState as MutableState<String>
                val stationFrom = advice.routeExtendInfo.stationFrom
                // For the special code, the name comes from the map in firstState. A null map or a
                // missing key yields "". A non-HashMap value, or a non-String entry, throws.
                advStationFrom.value =
                    if (stationFrom.a?.code == "10900")
                        (commuterStationList.value as HashMap<*, *>?)
                            ?.get("first_station") as String?
                            ?: ""
                    else stationFrom.stationName.toString()
                val stationTo = advice.routeExtendInfo.stationTo
                advStationTo.value =
                    if (stationTo.a?.code == "10901")
                        (commuterStationList.value as HashMap<*, *>?)
                            ?.get("last_station") as String?
                            ?: ""
                    else stationTo.stationName.toString()
                // Unit is returned explicitly to satisfy the Any return type.
                return Unit
            }
        }
    }
}
