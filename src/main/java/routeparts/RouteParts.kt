// Small pieces of the route cells (package routeparts): the coloured line between two stops and the fare column.
package routeparts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.PriceColor
import theme.TextSubColor

/** The route's line beside a stop: its upper half in [upperColor] (the section before), its lower half in [lowerColor]. */
@Composable
fun RouteLine(modifier: Modifier, upperColor: Color, lowerColor: Color) {
    Column(modifier = modifier.width(4.dp)) {
        Box(Modifier.fillMaxWidth().weight(1f).background(upperColor))
        Box(Modifier.fillMaxWidth().weight(1f).background(lowerColor))
    }
}

/** The fare column's caption where no fare is known ([text], e.g. "no fare"), in the sub colour. */
@Composable
fun FareLabel(modifier: Modifier?, text: String?) {
    Box(modifier = modifier ?: Modifier, contentAlignment = Alignment.Center) {
        Text(text = text ?: "", style = TextStyle(color = TextSubColor, fontSize = 11.sp, textAlign = TextAlign.Center))
    }
}

/** A fare ([text], already formatted with its currency) in the price colour. */
@Composable
fun FareText(text: String, modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(text = text, style = TextStyle(color = PriceColor, fontSize = 13.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Right))
    }
}
