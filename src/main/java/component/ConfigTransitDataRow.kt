package component

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.modifier.clickableItem
import com.altezo.android.model.ConfigTransitDataView
import theme.BorderColor
import theme.TextPrimary

/**
 * The search conditions under the summary's routes: the transport, express, walking speed, order and commuter pass
 * settings of the search ([data], TransitSummaryViewModel.getConfigTransitDataView), each an icon with its word; a tap
 * runs [onClick]. Nothing shows until the conditions are known. Its caller:
 * app.transit.ui.TransitSummaryContent, and ConfigTransitDataView.
 */
@Composable
fun ConfigTransitDataRow(data: ConfigTransitDataView?, onClick: () -> Unit) {
    data ?: return
    Row(
        Modifier.fillMaxWidth().border(1.dp, BorderColor, RoundedCornerShape(8.dp)).clickableItem { onClick() }
            .padding(horizontal = 8.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Condition(data.trainImage, data.trainText)
        Image(painterResource(data.expressImage), contentDescription = null)
        Condition(data.walkImage, data.walkText)
        Condition(data.orderImage, data.orderText)
        Condition(data.passImage, data.passText)
    }
}

@Composable
private fun Condition(image: Int, text: String) = Row(verticalAlignment = Alignment.CenterVertically) {
    Image(painterResource(image), contentDescription = null)
    Spacer(Modifier.width(2.dp))
    Text(text, style = TextStyle(color = TextPrimary, fontSize = 11.sp))
}
