package app.station

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.color.ColorPalette
import com.google.android.gms.maps.model.LatLng
import lowered.call

/** The station-exit map that ComposableContentLambda (kind 4) names; a plain map. */
object StationExitComposables {
    /**
     * The exit [exitName] of [stationName] at [position] (a map is not drawn here: its place is a plain panel with the
     * coordinates); [compact] makes the panel low.
     */
    @JvmStatic
    fun StationExitMap(stationName: String, exitName: String, position: LatLng?, compact: Boolean, composer: Composer?, changed: Int) =
        composer!!.call(changed) {
            Column(Modifier.fillMaxWidth().height(if (compact) 120.dp else 240.dp).background(ColorPalette.bgNormal).padding(12.dp)) {
                Text(stationName, fontWeight = FontWeight.Bold)
                Text(exitName)
                if (position != null) Text("${position.latitude}, ${position.longitude}", color = ColorPalette.TextSecondary)
            }
        }
}
