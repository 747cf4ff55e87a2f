// Aliases and glue, not first-commit code: Compose UI text's layout types under the minified names that lowered code
// uses where it lays a text out itself (TorvofenContentLambda kind 0: TextMeasurer.measure inlined) (M_2, TextStyle, is
// in M_2.kt): H_2(...) = TextLayoutInput of a
// plain text, its overflow as an int (1 Clip, 2 Ellipsis, 3 Visible); o_2(...) = MultiParagraph (ellipsis or clip);
// i_2 = the layout cache's key of a layout input; K_2 = a text measurer: its fallback font family resolver (a),
// density (b) and layout direction (c), and its layout cache (d, whose b is an LRU cache of cacheSize layouts; none
// when cacheSize is 0), as Compose's TextMeasurer is built from them.
package O0

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

fun H_2(
    text: String, style: TextStyle, placeholders: List<AnnotatedString.Range<Placeholder>>, maxLines: Int, softWrap: Boolean,
    overflow: Int, density: Density, layoutDirection: LayoutDirection, fontFamilyResolver: FontFamily.Resolver, constraints: Constraints,
): TextLayoutInput = TextLayoutInput(
    AnnotatedString(text), style, placeholders, maxLines, softWrap,
    when (overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip },
    density, layoutDirection, fontFamilyResolver, constraints,
)

fun o_2(intrinsics: MultiParagraphIntrinsics, constraints: Constraints, maxLines: Int, ellipsis: Boolean): MultiParagraph =
    MultiParagraph(intrinsics, constraints, maxLines, if (ellipsis) TextOverflow.Ellipsis else TextOverflow.Clip)

data class i_2(val input: TextLayoutInput)

class K_2(
    @JvmField val a: FontFamily.Resolver, @JvmField val b: Density, @JvmField val c: LayoutDirection, cacheSize: Int = 8,
) {
    @JvmField val d: LayoutCache? = if (cacheSize > 0) LayoutCache(cacheSize) else null

    class LayoutCache(size: Int) {
        @JvmField val b = S0.b_2<Any?, Any?>(size)
    }
}
