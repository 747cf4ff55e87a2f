/*
 * Draws a station map marker: a rounded, bordered bubble holding the label and a from/to caption,
 * placed above the marker icon, 4 dp apart and centred horizontally. The caption comes from one of
 * two string resources chosen by isFromStation, each formatted with the station name.
 */
package app.content

import U.*

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import com.altezo.android.R

/**
 * A custom marker composable to display station information.
 * @param iconIndex The icon resource ID for the marker.
 * @param label The label text to display.
 * @param isFromStation Whether this is the "from" station marker.
 * @param stationName The actual station name.
 */
@Composable
fun StationMarkerLabel(
    iconIndex: Int,
    label: String,
    isFromStation: Boolean,
    stationName: String
) {
    // The station name is passed as a format argument, so the caption is the resource's text with
    // the name inserted rather than the bare name.
    val stationType = if (isFromStation) stringResource(R.string.station_from_marker, stationName) else stringResource(R.string.station_to_marker, stationName)
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Border and background use the same 8 dp corner shape so the fill stays inside the
        // outline; padding comes last in the chain, so it sits inside both.
        Row(
            modifier = Modifier
                .border( // border
                    BorderStroke(1.dp, ColorPalette.border),
                    RoundedCornerShape(8.dp),
                )
                .background( // background
                    ColorPalette.background,
                    RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 8.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both texts align by baseline, so the 13 sp bold label and the 11 sp caption sit on
            // one text line instead of being centred by their box heights.
            Text(
                text = label,
                modifier = Modifier.alignByBaseline(),
                style = TextStyle(
                    color = ColorPalette.text,
                    fontSize = 13.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center
                )
            )
            Text(
                text = stationType, // Display actual station name
                modifier = Modifier.alignByBaseline(),
                style = TextStyle(
                    color = ColorPalette.text,
                    fontSize = 11.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center
                )
            )
        }
        // iconIndex is loaded through painterResource, so it has to be a drawable resource id; the
        // null content description leaves the icon out of accessibility output.
        Image(
            painter = painterResource(iconIndex),
            contentDescription = null
        )
    }
}
