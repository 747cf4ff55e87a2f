package common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.altezo.android.model.Line
import com.altezo.android.viewmodel.PriceDetailViewModel
import theme.AppColors

/** The fare screen's close button: back to the route. */
@Composable
fun PriceDetailNavigationIcon(navController: NavController) =
    IconButton(onClick = { navController.popIfNotRoot() }) { Icon(Icons.Filled.Close, contentDescription = null) }

/**
 * The route's fares: the adult and child totals (IC fares when the route has them), then each fare group's
 * lines, a group of charged lines (-1) marked as such, and a note when a flight's fare is not included.
 */
@Composable
fun PriceDetailContent(
    lineList: State<List<Pair<Int, List<Line>>>>,
    isFareIcExist: State<Boolean>,
    isChildFareIcExist: State<Boolean>,
    fareState: State<Int>,
    fareChildState: State<Int>,
    isPlaneExist: State<Boolean>,
    model: PriceDetailViewModel,
) {
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(12.dp)) {
        FareRow(if (isFareIcExist.value && model.isICFare()) "大人（IC）" else "大人", fareState.value)
        FareRow(if (isChildFareIcExist.value && model.isICFare()) "小児（IC）" else "小児", fareChildState.value)
        Divider(color = AppColors.Border)
        lineList.value.forEach { (kind, lines) ->
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                if (kind == -1) Text("料金", fontSize = 13.sp, color = AppColors.TextSecondary)
                lines.forEach { line ->
                    Text(line.lineName, fontSize = 15.sp, color = AppColors.TextPrimary)
                    Text("${line.stationFrom.stationName ?: ""} → ${line.stationTo.stationName ?: ""}", fontSize = 13.sp,
                        color = AppColors.TextSecondary)
                }
            }
            Divider(color = AppColors.Border)
        }
        if (isPlaneExist.value) {
            Text("航空運賃は含まれていません", Modifier.padding(top = 8.dp), fontSize = 13.sp, color = AppColors.TextSecondary)
        }
    }
}

@Composable
private fun FareRow(label: String, fare: Int) = Row(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
    Text(label, Modifier.weight(1f), fontSize = 15.sp, color = AppColors.TextPrimary)
    Text("%,d円".format(fare), fontSize = 17.sp, fontWeight = FontWeight.Bold, color = AppColors.TextPrimary)
}
