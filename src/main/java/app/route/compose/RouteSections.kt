// The pieces of a summary route row (RouteCellContent) that it names, as that caller uses them.
package app.route.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteModel

/** The box around a route row's sections, which [action] (a bus's link, when given) would open; the row gives none. */
object OpenBusLinkAction {
    @Composable
    fun Container(action: (() -> Unit)?, flags: Int, content: @Composable () -> Unit) = Box { content() }
}

/** A route's sections in order: each line's icon (train, bus, flight, walk) and name. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RouteSections(route: EKNorikaeRouteModel) = FlowRow {
    for (line in route.getCellList().filterIsInstance<EKNorikaeRouteCellLine>()) {
        Row(Modifier.padding(end = 8.dp, bottom = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            val icon = when (if (line.isTaxi) 1 else line.railType) {
                0 -> R.drawable.ic_line_airplane
                1 -> if (line.isTaxi) R.drawable.ic_taxi else R.drawable.ic_line_bus
                3 -> if (line.isTorvofen) R.drawable.ic_line_torvofen else R.drawable.ic_line_train
                else -> R.drawable.ic_line_walk
            }
            Image(painterResource(icon), contentDescription = null)
            Spacer(Modifier.width(2.dp))
            Text(line.lineName, style = TextStyle(color = ColorPalette.textSecondary, fontSize = 12.sp))
        }
    }
}
