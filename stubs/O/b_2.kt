// Stand-in, not first-commit code: O.b_2 is the text layout configuration that foundation caches for measuring a
// text field's minimum lines (internal in the served library): a = layout direction, b = the resolved style,
// c = the density, d = the font family resolver; h = the last one made (ComposeUtils.getCachedConfig).
package O

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class b_2(@JvmField val a: LayoutDirection, @JvmField val b: TextStyle, @JvmField val c: Density, @JvmField val d: FontFamily.Resolver) {
    companion object {
        @JvmField var h: b_2? = null
    }
}
