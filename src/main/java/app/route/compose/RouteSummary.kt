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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.modifier.clickableItem
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteModel
import lowered.call
import kotlin.jvm.internal.Ref
import theme.TextSecondary

/**
 * One route row of the search summary: its number over the route's row (RouteCellContent: times, the fast, low
 * fare and easy marks, total time, [fare] and transfers, the route's sections); a tap runs [onClick]. The low fare mark
 * follows the IC fare when [fareIcFlag]. Its caller: AirportListItemsBuilder.
 */
@Composable
fun RouteSummary(route: EKNorikaeRouteModel, onClick: () -> Unit, index: Int, fare: Int, searchType: Int, fareIcFlag: Boolean) {
    val header = route.getCellList().filterIsInstance<EKNorikaeRouteCellHeader>().firstOrNull()
    Column(Modifier.fillMaxWidth().clickableItem { onClick() }.padding(top = 12.dp)) {
        Text(text = stringResource(R.string.route_tab, (index + 1).toString()), modifier = Modifier.padding(horizontal = 20.dp),
            style = TextStyle(color = TextSecondary, fontSize = 11.sp))
        if (header != null) {
            RouteCellContent(Ref.BooleanRef(), header, route, fare.toLong(), header.isFastTime(), header.isEasy(),
                if (fareIcFlag) header.isLowFareIc() else header.isLowFare())
        }
    }
}

/** [RouteSummary] as lowered code calls it. */
fun RouteSummary(
    route: EKNorikaeRouteModel, onClick: Any, index: Int, fare: Int, searchType: Int, fareIcFlag: Boolean,
    composer: Composer, changed: Int,
) = composer.call(changed) { @Suppress("UNCHECKED_CAST") RouteSummary(route, onClick as () -> Unit, index, fare, searchType, fareIcFlag) }
