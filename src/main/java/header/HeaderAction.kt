package header

import android.content.Intent
import androidx.compose.runtime.MutableState
import app.transit.result.TransitResultActions
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.viewmodel.TransitResultPageViewModel

/**
 * An action of the route result's header card; kind 10 shares the route shown ([cells], its fare total in [fareState])
 * as text: departure and arrival times, the stops and lines in order, and the fare. Its caller:
 * app.transit.result.RouteResultListContent.
 */
class HeaderAction(
    private val kind: Int, private val callbacks: TransitResultActions, private val fareState: MutableState<Long>,
    private val cells: MutableState<List<EKNorikaeRouteCell>>, private val viewModel: TransitResultPageViewModel,
) : () -> Unit {
    override fun invoke() {
        val context = callbacks.context
        val text = StringBuilder()
        for (cell in cells.value) {
            when (cell) {
                is EKNorikaeRouteCellHeader -> text.append(cell.departureTime.time.getTime()).append(" → ").append(cell.arrivalTime.time.getTime()).append('\n')
                is EKNorikaeRouteCellStation -> text.append(cell.stationName).append('\n')
                is EKNorikaeRouteCellLine -> text.append("  | ").append(cell.lineName).append('\n')
                else -> {}
            }
        }
        text.append(context.getString(R.string.price_yen, util.formatFare(fareState.value.toString())))
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString())
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
