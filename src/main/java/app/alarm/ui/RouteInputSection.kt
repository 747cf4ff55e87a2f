/*
 * Draws parts of the route input area, one part per enum constant, so a caller can lay out the
 * departure and arrival titles, the route rows and a trailing spacer by invoking each constant.
 * Both title constants share the same 11sp style and 8dp padding and differ only in their string
 * resource.
 */
package app.alarm.ui

import U.*

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.history.MapConstants
import com.altezo.android.R

private enum class RouteInputSection {
    DEP_INPUT,
    ARR_INPUT,
    ROUTE_SECTION,
    SPACER;

    @Composable
    operator fun invoke(): Unit = when (this) {
        DEP_INPUT -> Text(
            stringResource(R.string.dep_input_title),
            modifier = Modifier.padding(8.dp),
            style = TextStyle(
                fontSize = 11.sp,
                fontWeight = FontWeight.c,
                color = ColorPalette.inputTitleColor,
            ),
        )
        ARR_INPUT -> Text(
            stringResource(R.string.arr_input_title),
            modifier = Modifier.padding(8.dp),
            style = TextStyle(
                fontSize = 11.sp,
                fontWeight = FontWeight.c,
                color = ColorPalette.inputTitleColor,
            ),
        )
        // Emits two rows, one after the other: the current location with a from-to icon, then
        // home.
        ROUTE_SECTION -> {
            Row(
                modifier = Modifier.padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.a,
                verticalAlignment = Alignment.k,
            ) {
                Surface(
                    color = ColorPalette.markerColor,
                    content = AdRequestBuilder.currentLocationMarker,
                )
                Spacer(Modifier.width(8.dp))
                // weight(1f, fill = false) lets the label use up to the width left in the Row but
                // no more than it needs, so the icon and spacer that follow stay in place;
                // maxLines 1 with ellipsis cuts long names instead of wrapping them.
                Text(
                    text = stringResource(R.string.current_location),
                    modifier = Modifier.weight(1f, fill = false),
                    color = ColorPalette.locationTextColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.c,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.width(8.dp))
                // contentDescription is null, so accessibility services treat the icon as
                // decorative.
                Image(
                    painter = painterResource(R.drawable.ic_from_to_2),
                    contentDescription = null,
                )
                Spacer(Modifier.width(8.dp))
            }

            // The vertical padding is a quarter of MapConstants.rowSpacing, in dp; a spacing of 16
            // gives 4dp, the same as the first row.
            Row(
                modifier = Modifier.padding(vertical = (MapConstants.rowSpacing / 4f).dp),
                horizontalArrangement = Arrangement.a,
                verticalAlignment = Alignment.k,
            ) {
                Surface(
                    color = ColorPalette.markerColor,
                    content = AdRequestBuilder.homeMarker,
                )
                Spacer(Modifier.width(8.dp))
                // Uses the same label setup as the first row, so both names size and truncate
                // alike.
                Text(
                    text = stringResource(R.string.btn_home),
                    modifier = Modifier.weight(1f, fill = false),
                    color = ColorPalette.locationTextColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.c,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        SPACER -> {
            Spacer(c_2.e(Modifier.width(20.dp), 3))
        }
    }
}
