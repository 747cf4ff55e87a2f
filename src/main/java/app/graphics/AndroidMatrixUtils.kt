package app.graphics

import androidx.compose.ui.graphics.Color

/** Conversions between Android's colour ints and Compose's packed colours. */
object AndroidMatrixUtils {
    /** An Android ARGB colour int as the packed value of the same Compose Color. */
    fun colorToLong(argb: Int): Long = Color(argb).value.toLong()
}
