/*
 * Composable item body for a lazy wheel list that shows the entry at the given index as centred
 * text, or "--" when hasItems is false. The textColor property supplies the font size.
 */
package app.ui.datetime

import U.*

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette

class WheelItemText(
    @JvmField val hasItems: Boolean,
    @JvmField val items: ArrayList<Any?>,
    @JvmField val fillWidth: Boolean,
    val textColor: TextUnit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // When hasItems is true, index must be within items and the element must be a String,
        // otherwise the lookup or the cast throws.
        val text = if (hasItems) items.get(index) as String else "--"
        val density = LocalDensity.current
        // Twice the 1.2x line height of an 18sp font
        val width = with(density) { (18.sp * 1.2f * 2).toDp() }
        val color = ColorPalette.defaultText
        val textAlign = TextAlign.Center
        Text(
            text = text,
            modifier = if (fillWidth) Modifier.fillMaxWidth()
            else Modifier.widthIn(min = width),
            color = color,
            fontSize = textColor,
            fontWeight = FontWeight.Normal,
            textAlign = textAlign
        )
    }
}
