// Forwarding object, not first-commit code: app.compose.theme.v_2 is a shortened name under which lowered code
// reaches text units and saveable state: y(n) / x(d) = n.sp / d.sp (as b1.v_2), H(inputs, saver, key, init,
// composer, changed, default) = rememberSaveable(*inputs, saver, key, init) with its default mask (bit 2: key);
// b = the commuter pass fares.
package app.compose.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import lowered.callValue
import lowered.call
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.altezo.android.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.altezo.android.model.route.EKCommuterFareCell
import com.altezo.android.model.route.EKCommuterFareCellFare
import com.altezo.android.model.route.EKCommuterFareCellHeader
import lowered.isDefault

object v_2 {
    @JvmStatic fun y(value: Int): TextUnit = value.sp
    @JvmStatic fun x(value: Double): TextUnit = value.sp

    /**
     * b: the commuter pass fares (the first commit's ScreenContent 3, the CommuteTicketScreen body, calls it; no body of
     * it is in the first commit): the route ([info]: first, middle and last stations), the pass type tabs (0 business,
     * 1 school; a tap hands its index to [onSelectType]), then the business fares ([business]), or the school level row
     * (a tap runs [onOpenLevels], the level list) and that level's fares ([education] at [levelIndex] of [levels]);
     * [shouldShowAds], [hasOffPeak] and [onAdvice] (the commuter advice's stations) are not read.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        shouldShowAds: Boolean, hasOffPeak: Boolean, info: HashMap<*, *>?, business: List<*>?, education: List<*>?,
        levels: List<*>?, passType: Int, levelIndex: Int, onSelectType: Function1<*, *>, onOpenLevels: () -> Unit,
        onAdvice: Function1<*, *>, composer: Composer, changed: Int, changed1: Int,
    ) = composer.call(0) {
        val select = onSelectType as (Int) -> Any?
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            if (info != null) {
                Text(
                    listOfNotNull(info["first_station"], info["child_station"], info["last_station"]).joinToString(" → "),
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    fontWeight = FontWeight.Bold,
                )
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                passTab(stringResource(R.string.business), passType == 0, Modifier.weight(1f)) { select(0) }
                passTab(stringResource(R.string.commute_school), passType == 1, Modifier.weight(1f)) { select(1) }
            }
            if (passType == 0) {
                fareCells(business as List<EKCommuterFareCell>?)
            } else {
                val levelNames = levels ?: emptyList<Any?>()
                if (levelNames.isNotEmpty()) {
                    Text(
                        (levelNames.getOrElse(levelIndex) { levelNames.first() }).toString(),
                        modifier = Modifier.fillMaxWidth().clickable { onOpenLevels() }.padding(16.dp),
                    )
                    HorizontalDivider()
                }
                fareCells((education as List<List<EKCommuterFareCell>>?)?.getOrNull(levelIndex))
            }
        }
    }

    @androidx.compose.runtime.Composable
    private fun passTab(label: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) = Text(
        label,
        modifier = modifier.background(if (selected) Color(0xFF1E88E5) else Color(0xFFEEEEEE)).clickable(onClick = onClick).padding(12.dp),
        color = if (selected) Color.White else Color.Black,
        textAlign = TextAlign.Center,
    )

    @androidx.compose.runtime.Composable
    private fun fareCells(cells: List<EKCommuterFareCell>?) {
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

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun H(inputs: Array<Any>, saver: Saver<*, *>, key: String?, init: () -> Any?, composer: Composer, changed: Int, default: Int): Any? =
        composer.callValue(0) {
            rememberSaveable(*inputs, saver = saver as Saver<Any, Any>, key = if (default.isDefault(2)) null else key, init = init as () -> Any)
        }
}
