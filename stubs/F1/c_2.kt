// Glue, not first-commit code: F1.c_2(text, style, placeholders, density, resolver) is Compose UI text's
// MultiParagraphIntrinsics of a plain text, as lowered code builds it before laying the text out (TorvofenContentLambda kind 0).
package F1

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density

fun c_2(
    text: String, style: TextStyle, placeholders: List<AnnotatedString.Range<Placeholder>>, density: Density,
    fontFamilyResolver: FontFamily.Resolver,
): MultiParagraphIntrinsics = MultiParagraphIntrinsics(AnnotatedString(text), style, placeholders, density, fontFamilyResolver)
