package app.highwaybus

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.modifier.clickableItem
import com.altezo.android.model.HighwaybusDTO
import theme.BorderColor
import theme.TextPrimary
import theme.TextSecondary
import lowered.call

/**
 * The highway bus of the searched section under the summary's routes ([highwaybus]: its departure and arrival stops
 * and date); a tap runs [onClick] (app.alarm2.ActionLambda kind 25 opens the section's highway bus page). Its
 * caller: app.timetable.ui2.ComposableSwitchLambda kind 7.
 */
@Composable
fun HighwayBusItem(highwaybus: HighwaybusDTO?, onClick: () -> Unit) {
    highwaybus ?: return
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).border(1.dp, BorderColor, RoundedCornerShape(8.dp))
            .clickableItem { onClick() }.padding(12.dp)
    ) {
        Text("${highwaybus.departureName ?: ""} → ${highwaybus.arrivalName ?: ""}",
            style = TextStyle(color = TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold))
        Text(highwaybus.departureDate ?: "", style = TextStyle(color = TextSecondary, fontSize = 13.sp))
    }
}

/** [HighwayBusItem] as the lowered ComposableSwitchLambda kind 7 calls it. */
@JvmName("HighwayBusItemLowered")
fun HighwayBusItem(highwaybus: HighwaybusDTO?, onClick: Function0<*>, composer: Composer, changed: Int) =
    composer.call(changed) { HighwayBusItem(highwaybus) { onClick.invoke() } }
