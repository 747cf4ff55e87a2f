// Bridge, not first-commit code: Q.l3_2.b stands for material3's Text(text, modifier, color, fontSize, fontStyle,
// fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines,
// minLines, onTextLayout, style) as lowered code calls it, with its default mask; b(text, modifier, style, maxLines) is
// the composable form that half-lowered code calls with named arguments.
package Q

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import lowered.call
import lowered.colorOf
import lowered.isDefault
import lowered.textUnitOf

object l3_2 {
    @JvmStatic
    fun b(
        text: String?, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer,
        changed: Int, changed1: Int, default: Int,
    ) = composer.call(0) {
        Text(
            text = text ?: "",
            modifier = if (default.isDefault(1) || modifier == null) Modifier else modifier,
            color = if (default.isDefault(2)) Color.Unspecified else colorOf(color),
            fontSize = if (default.isDefault(3)) TextUnit.Unspecified else textUnitOf(fontSize),
            fontStyle = fontStyle, fontWeight = fontWeight, fontFamily = fontFamily,
            letterSpacing = if (default.isDefault(7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
            textDecoration = textDecoration, textAlign = textAlign,
            lineHeight = if (default.isDefault(10)) TextUnit.Unspecified else textUnitOf(lineHeight),
            overflow = if (default.isDefault(11)) TextOverflow.Clip else textOverflowOf(overflow),
            softWrap = default.isDefault(12) || softWrap,
            maxLines = if (default.isDefault(13)) Int.MAX_VALUE else maxLines,
            minLines = if (default.isDefault(14)) 1 else minLines,
            onTextLayout = onTextLayout,
            style = if (default.isDefault(16) || style == null) LocalTextStyle.current else style,
        )
    }

    /** The form that half-lowered code calls with named arguments from a composable: Text itself. */
    @androidx.compose.runtime.Composable
    fun b(text: String, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current, maxLines: Int = Int.MAX_VALUE) =
        Text(text, modifier, style = style, maxLines = maxLines)

    private fun textOverflowOf(value: Int) = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }
}
