package app.lasttrain.alarm

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altezo.android.R
import lowered.call

// The markers of StationRouteContent's two rows (kind 0: a route between stations): the card
// content that labels the departure and the arrival row.
object StationRouteMarkers {
    @JvmField val departure: (Composer, Int) -> Unit = RouteMarker(R.string.label_departure)
    @JvmField val arrival: (Composer, Int) -> Unit = RouteMarker(R.string.label_arrival)
}

/** A marker card's content: its label, small and white on the card's colour. */
class RouteMarker(private val label: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.call(changed) {
        Text(stringResource(label), Modifier.padding(horizontal = 4.dp, vertical = 1.dp), Color.White, 11.sp, fontWeight = FontWeight.Bold)
    }
}
