/*
 * Draws a bottom-anchored action sheet for commuter passes: a white card with a bold title, then
 * transit-card and alarm-settings rows separated by thin gray dividers, then a separate rounded
 * cancel button below an 8dp transparent gap. Each tappable row uses debouncedClickable and calls
 * one of the three caller-supplied callbacks. The sheet holds no state of its own, so what happens
 * after a tap, including closing, is up to the caller.
 */
package app.ui.dialog

import U.*

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.black
import app.compose.color.gray
import app.compose.color.lightBlack
import app.compose.color.new_blue
import app.compose.color.white
import app.history.MapConstants as LayoutSpacing
import app.compose.ui.debouncedClickable
import com.altezo.android.R

/**
 * padding is a bottom offset in dp passed as a plain Float and turned into dp below; for example
 * 48f places the sheet 48dp above the box's own 24dp vertical padding, so 72dp above the box's
 * bottom edge.
 */
@Composable
internal fun CommuterPassContent(
    padding: Float,
    onTransitCardClick : () -> Unit,
    onAlarmSettingsClick: () -> Unit,
    onCancelClick : () -> Unit
) {
    // Because padding comes before debouncedClickable, the click-consuming area is the padded
    // inner region, not the outer margin.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = LayoutSpacing.horizontalPadding, vertical = 24.dp)
            // Consumes clicks on the area around the content
            .debouncedClickable(onClick = {})
    ) {
        // BottomCenter alignment keeps the sheet against the bottom of the box however tall the
        // screen is.
        Column(
            modifier = Modifier
                .padding(bottom = padding.dp)
                .align(Alignment.BottomCenter)
        ) {
            // The 12dp padding insets every row, the cancel button included, from the sheet's
            // edges.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
            ) {
                // Only the top corners are rounded, so the title joins the rows beneath into one
                // card; it has no click handler.
                Text(
                    text = stringResource(id = R.string.commuter_pass),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(white, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                        .padding(vertical = 12.dp),
                    style = TextStyle(
                        color = black,
                        fontSize = 15.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                    )
                )
                Divider(
                    color = gray, thickness = 0.5.dp
                )
                // background and padding come before debouncedClickable, so the tappable area is
                // the text height only; the 12dp vertical padding above and below lies outside it.
                Text(
                    text = stringResource(id = R.string.transit_card),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(white)
                        .padding(vertical = 12.dp)
                        .debouncedClickable(onClick = { onTransitCardClick() }),
                    style = TextStyle(
                        color = lightBlack,
                        fontSize = 17.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                    )
                )
                // The 0.5dp gray dividers between white rows are what separate the options
                // visually.
                Divider(
                    color = gray, thickness = 0.5.dp
                )

                // Rounding only the bottom corners closes the card begun by the title; the click
                // area follows the same modifier order as the transit card row.
                Text(
                    text = stringResource(id = R.string.regular_section_alarm_settings),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(white, RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
                        .padding(vertical = 12.dp)
                        .debouncedClickable(onClick = { onAlarmSettingsClick() }),
                    style = TextStyle(
                        color = lightBlack,
                        fontSize = 17.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                    )
                )

                // The transparent 8dp gap lets the dialog background show between the option card
                // and the cancel button.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(Color.Transparent)
                )
                // Cancel is a separate fully rounded card in bold new_blue, and its 16dp vertical
                // padding makes it taller than the 12dp option rows.
                Text(
                    text = stringResource(id = R.string.cancel),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(white, RoundedCornerShape(12.dp))
                        .padding(vertical = 16.dp)
                        .debouncedClickable(onClick = { onCancelClick() }),
                    style = TextStyle(
                        color = new_blue,
                        fontSize = 15.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                    )
                )
            }
        }
    }
}
