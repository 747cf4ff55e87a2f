/*
 * Draws the marker of the station picked in the map search: the station's name in a small white
 * label, centered over the train pin image, for use as a map marker's content.
 */
package app.mapsearch

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import com.altezo.android.R
import com.altezo.android.model.EKStationDTO

/** The map search's marker of the chosen station: its name over the station pin. */
@Composable
fun StationPinContent(station: EKStationDTO) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A null station name shows an empty label rather than failing; the white background keeps
        // the text readable over the map.
        Text(
            station.stationName ?: "",
            Modifier.background(ColorPalette.White).padding(horizontal = 6.dp, vertical = 2.dp),
            color = ColorPalette.TextPrimary,
            fontSize = 12.sp,
        )
        // The pin has no content description, so screen readers rely on the name label above it.
        Image(painterResource(R.drawable.ic_spot_train), null)
    }
}
