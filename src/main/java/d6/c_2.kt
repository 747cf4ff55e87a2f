package d6

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.altezo.android.R
import com.altezo.android.model.route.EKCommuterFareCell
import com.altezo.android.model.route.EKCommuterFareCellFare
import com.altezo.android.model.route.EKCommuterFareCellHeader
import com.altezo.android.viewmodel.CommuteTicketViewModel
import lowered.call

/**
 * The commuter pass screen's content (TransitComposables.showCommuteTicketScreen hands it to the scaffold): the
 * route (first, middle and last stations), the pass type tabs (0 business, 1 school), then the business fares, or
 * the school level row (a tap opens the level list) and that level's fares.
 */
class c_2(
    private val viewModel: CommuteTicketViewModel,
    private val commuterInfo: MutableState<Any?>,
    private val businessList: MutableState<Any?>,
    private val educationList: MutableState<Any?>,
    private val schoolLevel: MutableState<Any?>,
    private val passTypeIndex: MutableIntState,
    private val schoolLevelIndex: MutableIntState,
    private val showSelectDialog: MutableState<Any?>,
    private val firstText: MutableState<Any?>,
    private val secondText: MutableState<Any?>,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = composer.call(0) {
        val info = commuterInfo.value as Map<String, String>?
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            if (info != null) {
                Text(
                    listOfNotNull(info["first_station"], info["child_station"], info["last_station"]).joinToString(" → "),
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    fontWeight = FontWeight.Bold,
                )
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                PassTab(stringResource(R.string.business), 0, Modifier.weight(1f))
                PassTab(stringResource(R.string.commute_school), 1, Modifier.weight(1f))
            }
            if (passTypeIndex.intValue == 0) {
                FareCells(businessList.value as List<EKCommuterFareCell>?)
            } else {
                val levels = schoolLevel.value as List<String>? ?: emptyList()
                val level = schoolLevelIndex.intValue
                if (levels.isNotEmpty()) {
                    Text(
                        levels.getOrElse(level) { levels.first() },
                        modifier = Modifier.fillMaxWidth().clickable { showSelectDialog.value = true }.padding(16.dp),
                    )
                    HorizontalDivider()
                }
                FareCells((educationList.value as List<List<EKCommuterFareCell>>?)?.getOrNull(level))
            }
        }
    }

    @Composable
    private fun PassTab(label: String, index: Int, modifier: Modifier) {
        val selected = passTypeIndex.intValue == index
        Text(
            label,
            modifier = modifier.background(if (selected) Color(0xFF1E88E5) else Color(0xFFEEEEEE))
                .clickable { passTypeIndex.intValue = index }.padding(12.dp),
            color = if (selected) Color.White else Color.Black,
            textAlign = TextAlign.Center,
        )
    }

    @Composable
    private fun FareCells(cells: List<EKCommuterFareCell>?) {
        cells?.forEach { cell ->
            when (cell) {
                is EKCommuterFareCellHeader -> Text(
                    cell.title,
                    modifier = Modifier.fillMaxWidth().background(Color(0xFFF5F5F5)).padding(12.dp),
                    fontWeight = FontWeight.Bold,
                )
                is EKCommuterFareCellFare -> Row(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                    Text(cell.term, modifier = Modifier.weight(1f))
                    Text(cell.fare)
                }
            }
        }
    }
}
