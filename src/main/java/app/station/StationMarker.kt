package app.station

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The marker of a station or place on a map (for BusScheduleOverlayContent): a red pin head. */
object StationMarker {
    val content: @Composable () -> Unit = {
        Box(Modifier.size(20.dp).background(Color(0xFFD32F2F), RoundedCornerShape(10.dp, 10.dp, 10.dp, 0.dp)))
    }
}
