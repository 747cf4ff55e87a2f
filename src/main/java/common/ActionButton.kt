/*
 * Draws a text label as a button: a rounded coloured background, taps gated by enabled, and
 * padding inside the coloured area.
 */
package common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** A filled button labelled [text]; while not [enabled] it is dimmed and takes no taps. */
@Composable
fun ActionButton(
    modifier: Modifier,
    text: String,
    backgroundColor: Color,
    textColor: Color,
    fontSize: TextUnit,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Modifier order matters. The background and clickable come before padding, so the colour and
    // the tap area both cover the 32 by 12 dp padding. When disabled, copy sets alpha to 0.4
    // outright, so an opaque colour shows at 40% and a translucent one is not dimmed further.
    Text(
        text = text,
        modifier = modifier
            .background(if (enabled) backgroundColor else backgroundColor.copy(alpha = 0.4f), RoundedCornerShape(8.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 32.dp, vertical = 12.dp),
        color = textColor,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}
