/*
 * Action with two modes, chosen by constructor. The NavController form (kind 0) navigates to the
 * registration route; for example, placeType 1 gives
 * RegisterPlaceRoute?place_type=1&from_transit_screen=false. The list form (kind 1) returns text
 * such as "2 - " followed by the code of list[2], and it throws if index is outside the list.
 */
package app.home.place

import com.altezo.android.model.StationDTO
import androidx.navigation.NavController

internal class PlaceRouteAction private constructor(
    private val kind: Int,
    private val index: Int,
    private val target: Any
) : Function0<Any> {
    constructor(navController: NavController, placeType: Int) : this(0, placeType, navController)
    constructor(index: Int, list: List<StationDTO>) : this(1, index, list)
    override fun invoke() = when (kind) {
        0 -> {
            val navController = target as NavController
            navController.navigate(
                route = String.format(
                    "RegisterPlaceRoute?place_type=%s&from_transit_screen=%s",
                    index,
                    false
                )
            )
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val list = target as List<StationDTO>
            "${index} - ${list[index].code}"
        }
    }
}
