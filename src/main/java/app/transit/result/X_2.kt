// Shortened name, not first-commit code: the body of one route's result page, the content lambda that
// app.compose.theme.TransitComposables.showTransitResultPage hands its scaffold (X_2(listState, route, ...)).
// No first-commit body: written from that caller, plain. The page's cells (TransitResultPageViewModel.cells) are
// shown in order under the search date and the fare total; a tap on a stop selects it ([selectedCell]).
package app.transit.result

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteCellSuggest
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.TransitResultPageViewModel
import kotlinx.coroutines.CoroutineScope
import lowered.call
import theme.PriceColor
import theme.TextPrimary

@Suppress("UNUSED_PARAMETER")
class X_2(
    @JvmField val listState: N5.o_2, @JvmField val routeModel: EKNorikaeRouteModel, @JvmField val scope: CoroutineScope,
    @JvmField val viewModel: TransitResultPageViewModel, @JvmField val routeCallback: u0_2,
    @JvmField val cells: MutableState<*>, @JvmField val pageIndex: Int, @JvmField val context: Context,
    @JvmField val screenshotFile: MutableState<*>, @JvmField val advices: HashMap<String, Any>,
    @JvmField val isSkipStartTransfer: Boolean, @JvmField val clickGoTab: Function1<Int, Unit>,
    @JvmField val hotelShown: MutableState<*>, @JvmField val modifier: Modifier, @JvmField val modifierShowCaseAlarm: Modifier,
    @JvmField val date: String, @JvmField val fareTotal: MutableState<*>, @JvmField val isLow: MutableState<*>,
    @JvmField val isCommuterPassUse: MutableState<*>, @JvmField val expertSearchMode: Int,
    @JvmField val navController: NavController, @JvmField val selectedPaymentMethod: String?,
    @JvmField val needUpdateRoute: Boolean, @JvmField val typeSearch: String?, @JvmField val isShippingTransferMode: Boolean,
    @JvmField val showPopup: MutableState<*>, @JvmField val showSheet: MutableState<*>, @JvmField val showMenu: MutableState<*>,
    @JvmField val clipboard: Any?, @JvmField val selectedCell: MutableState<*>, @JvmField val isIcFare: MutableState<*>,
    @JvmField val bundle: Bundle, @JvmField val showAlarm: MutableState<*>, @JvmField val mainNavController: NavController,
    @JvmField val isShuttleBusMode: Boolean, @JvmField val popupData: MutableState<*>, @JvmField val sheetData: MutableState<*>,
    @JvmField val isShowHotel: MutableState<*>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) = composer.call(changed) { Content() }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        val list = cells.value as List<EKNorikaeRouteCell>
        val fare = fareTotal.value as Long
        val density = LocalDensity.current
        LazyColumn(modifier, state = listState) {
            item {
                Column(Modifier.fillMaxWidth().padding(12.dp)) {
                    Text(date, style = TextStyle(color = TextPrimary, fontSize = 13.sp))
                    if (fare > 0) {
                        Text(
                            stringResource(R.string.price_yen, util.formatFare(fare.toString())),
                            style = TextStyle(color = PriceColor, fontSize = 17.sp, fontWeight = FontWeight.Bold),
                        )
                    }
                }
            }
            itemsIndexed(list) { index, cell ->
                when (cell) {
                    is EKNorikaeRouteCellHeader -> RouteHeaderCard(cell.isFastTime(), cell.departureTimeFormat, density, ArrayList(list)) {}
                    is EKNorikaeRouteCellStation -> StationCell(
                        cell, if (index <= 1) 1 else if (index == list.lastIndex) 2 else 0, selectedCell.value === cell,
                        clickStation = { (selectedCell as MutableState<Any?>).value = cell },
                    )
                    is EKNorikaeRouteCellLine -> Text(
                        cell.lineName, Modifier.padding(start = 96.dp, top = 8.dp, bottom = 8.dp),
                        style = TextStyle(color = TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold),
                    )
                    is EKNorikaeRouteCellSuggest -> if (cell.messages.isNotEmpty()) SuggestCell(cell) {}
                    else -> {}
                }
            }
        }
    }
}
