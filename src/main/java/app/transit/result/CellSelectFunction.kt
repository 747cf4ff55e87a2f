/*
 * Click handler that publishes a tapped route cell into a shared Compose state: kind 0 stores the
 * station cell itself, and any other kind stores the suggestion cell's messages.
 */
package app.transit.result

import androidx.compose.runtime.MutableState
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteCellSuggest

class CellSelectFunction(
    private val cell: EKNorikaeRouteCell,
    private val target: MutableState<Any?>,
    private val type: Int
) : Function0<Unit> {

    override fun invoke() {
        if (type == 0) {
            // A kind-0 cell that is not a station cell throws ClassCastException here.
            cell as EKNorikaeRouteCellStation
            target.value = cell
        } else {
            target.value = (cell as EKNorikaeRouteCellSuggest).messages
        }
    }

}
