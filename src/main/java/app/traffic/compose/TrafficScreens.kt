/*
 * Holds the Compose pieces of the traffic selection flow. StatusSelectAreaScreen records a screen
 * view, starts the area fetch and hosts TrafficAreaListScreen inside AppScaffold. TrafficItemList
 * renders rows by position, and TrafficItemRow draws each one with a status icon, a name and an
 * arrow, handing its index back on click. SpeedTrainItem is a standalone clickable row with a
 * fixed label.
 */
package app.traffic.compose

import U.*

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import lowered.call
import app.compose.theme.TrackScreen as TrackScreenView
import app.compose.color.AppTheme
import app.compose.color.ColorPalette.itemBackground as itemBackgroundColor
import app.compose.modifier.clickableItem
import app.screen.AppScaffold
import com.altezo.android.R
import com.altezo.android.model.AreaDTO
import com.altezo.android.model.BaseTrafficDTO
import com.altezo.android.viewmodel.TrafficViewModel

@Composable
fun SpeedTrainItem(onClick: () -> Unit) {
    // The first padding sits outside the rounded background as space above the item, and the
    // second sits inside it; swapping them would change the coloured area.
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .background(itemBackgroundColor, RoundedCornerShape(12))
            .padding(16.dp)
            .clickableItem { onClick() }
    ) {
        // A weight with fill set to true gives the text all the width the icon leaves, keeping the
        // arrow at the end.
        Text(
            text = stringResource(R.string.text_speed_train),
            modifier = Modifier.weight(1.0f, true),
            style = AppTheme.typography.bodyLarge
        )
        Icon(
            painter = painterResource(R.drawable.ic_arrow_blue),
            contentDescription = null,
            tint = n0.t_2.i
        )
    }
}

@Composable
fun TrafficItemList(modifier: Modifier, items: List<BaseTrafficDTO?>, onClick: (Int) -> Unit) {
    LazyColumn(modifier = modifier.padding(horizontal = 16.dp)) {
        // Each row gets its list position, which onClick passes back, so the click handler must
        // index the same list given here.
        itemsIndexed(items) { index, item ->
            TrafficItemRow(item, index, onClick)
        }
    }
}

@Composable
fun StatusSelectAreaScreen(navController: NavController, viewModel: TrafficViewModel = hiltViewModel()) {
    TrackScreenView("status_select-area", "traffic_search_area")
    // Keyed on Unit, fetchAreas runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchAreas()
    }
    AppScaffold(
        title = stringResource(R.string.ua3002_screen_title_status_select_area),
        viewModel = viewModel,
        onBackClick = { navController.popBackStack() }
    ) {
        // TrafficAreaListScreen receives the same view model instance that fetchAreas was called
        // on.
        TrafficAreaListScreen(viewModel, navController).Render()
    }
}

@Composable
fun TrafficItemRow(item: BaseTrafficDTO?, index: Int, onClick: (Int) -> Unit) {
    // A null entry draws nothing but still holds its index, so later rows report their real
    // position in items.
    if (item == null) {
        return
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .clickableItem { onClick(index) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Areas have no traffic status icon
        if (item !is AreaDTO.Area) {
            Image(
                painter = painterResource(if (item.isTraffic) R.drawable.ic_attention else R.drawable.ic_ring_good_traffic),
                contentDescription = null,
                modifier = Modifier.padding(end = 12.dp)
            )
        }
        // Line names go in a ConstraintLayout pinned top-start; other items use a plain weighted
        // Text, with companies in companyText style.
        if (item is AreaDTO.Line) {
            ConstraintLayout(modifier = Modifier.weight(1.0f, true)) {
                val nameRef = createRef()
                Text(
                    text = item.name ?: "",
                    modifier = Modifier.constrainAs(nameRef, ConstraintSetter.verticalConstraint),
                    style = AppTheme.typography.bodyLarge
                )
            }
        } else {
            Text(
                text = item.name ?: "",
                modifier = Modifier.weight(1.0f, true),
                style = if (item is AreaDTO.Company) AppTheme.typography.companyText else AppTheme.typography.bodyLarge
            )
        }
        Icon(
            painter = painterResource(R.drawable.ic_arrow_blue),
            contentDescription = null,
            tint = n0.t_2.i
        )
    }
}

/** [StatusSelectAreaScreen] as the lowered routes call it (composer, changed flags): a null view model is the screen's own. */
@JvmName("StatusSelectAreaScreenLowered")
fun StatusSelectAreaScreen(navController: NavController, viewModel: TrafficViewModel?, composer: androidx.compose.runtime.Composer, changed: Int) =
    composer.call(changed) { StatusSelectAreaScreen(navController, viewModel ?: hiltViewModel()) }
