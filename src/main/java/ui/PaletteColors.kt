package ui

import androidx.compose.ui.graphics.Color
import app.data.ColorLookup

/**
 * A line's palette as a colour (its code from app.data.ColorLookup, palette "0" where it has none, grey where neither
 * is known), as the route result's cells colour the lines around a stop.
 */
object PaletteColors {
    @JvmStatic
    fun toColor(palette: String?, isTrain: Boolean): Color {
        val code = palette?.let { ColorLookup.getColor(it, isTrain) } ?: ColorLookup.getColor("0", isTrain) ?: "#A9A9A9"
        return Color(android.graphics.Color.parseColor(code))
    }
}
