package app.map

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The marker of the device's position on a map (for BusScheduleOverlayContent): a blue dot ringed white. */
object PositionMarker {
    val content: @Composable () -> Unit = {
        Box(Modifier.size(18.dp).background(Color(0xFF1A73E8), CircleShape).border(3.dp, Color.White, CircleShape))
    }
}
