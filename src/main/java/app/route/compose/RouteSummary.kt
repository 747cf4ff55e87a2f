package app.route.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.modifier.clickableItem
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteModel
import lowered.call
import theme.TextPrimary
import theme.TextSecondary

/**
 * One route row of the search summary: its number, departure and arrival times, transfers and [fare] (IC fare when
 * [fareIcFlag]); a tap runs [onClick]. No first-commit body: written from its caller (AirportListItemsBuilder).
 */
@Composable
fun RouteSummary(route: EKNorikaeRouteModel, onClick: () -> Unit, index: Int, fare: Int, searchType: Int, fareIcFlag: Boolean) {
    val header = route.getCellList().filterIsInstance<EKNorikaeRouteCellHeader>().firstOrNull()
    Column(Modifier.fillMaxWidth().clickableItem { onClick() }.padding(16.dp)) {
        Text(text = stringResource(R.string.route_tab, (index + 1).toString()), style = TextStyle(color = TextSecondary, fontSize = 11.sp))
        if (header != null) {
            Text(
                text = header.departureTime.time.getTime() + " - " + header.arrivalTime.time.getTime(),
                style = TextStyle(color = TextPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            )
            Text(
                text = stringResource(R.string.transfer) + " " + header.transferCount + stringResource(R.string.times) +
                    "  " + (if (fareIcFlag) "IC " else "") + stringResource(R.string.label_number_price, fare.toString()),
                style = TextStyle(color = TextSecondary, fontSize = 13.sp)
            )
        }
    }
}

/** [RouteSummary] as lowered code calls it. */
fun RouteSummary(
    route: EKNorikaeRouteModel, onClick: Any, index: Int, fare: Int, searchType: Int, fareIcFlag: Boolean,
    composer: Composer, changed: Int,
) = composer.call(changed) { @Suppress("UNCHECKED_CAST") RouteSummary(route, onClick as () -> Unit, index, fare, searchType, fareIcFlag) }
