package common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.modifier.clickableItem
import app.pricedetail.PassengerListBuilder
import app.pricedetail.PassengerRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.altezo.android.model.Line
import com.altezo.android.viewmodel.PriceDetailViewModel
import theme.AppColors

/** The fare screen's close button: back to the route. */
@Composable
fun PriceDetailNavigationIcon(navController: NavController) =
    IconButton(onClick = { navController.popIfNotRoot() }) { Icon(Icons.Filled.Close, contentDescription = null) }

/**
 * The route's fares by section as these pieces draw them: the adult and child choice (two
 * app.pricedetail.PassengerRow, each the content of its ConstraintLayout), then the list that
 * app.pricedetail.PassengerListBuilder registers: which fare is shown (IC or ticket), each fare section with its stations,
 * lines and fare for the passenger chosen (app.passenger.PassengerRowContainer), the IC and flight notes. Its
 * caller: PriceDetailScreen.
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
    val isAdult = remember { mutableStateOf(true) }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp)) {
            Passenger(isAdult, true, Modifier.weight(1f))
            Passenger(isAdult, false, Modifier.weight(1f))
        }
        LazyColumn(Modifier.fillMaxSize(), content = PassengerListBuilder(!isFareIcExist.value, !isChildFareIcExist.value,
            isPlaneExist.value, fareState.value, fareChildState.value, isAdult, model.isICFare(), lineList.value))
    }
}

/** The [adult] (or child) choice: a tap chooses it. */
@Composable
private fun Passenger(isAdult: MutableState<Boolean>, adult: Boolean, modifier: Modifier) {
    val measured = remember { mutableStateOf(Unit) }
    ConstraintLayout(modifier.clickableItem { isAdult.value = adult }.padding(12.dp)) {
        PassengerRow(measured, this, {}, isAdult.value, if (adult) 1 else 0)(currentComposer, 0)
    }
}
