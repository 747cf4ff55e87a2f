// Bridge, not first-commit code: material.Text stands for Compose material's Text as lowered code calls it, with an
// explicit composer, its changed flags and default mask (text, show, render and a plain call are the String form;
// annotatedText the AnnotatedString form with inline content; provideTextStyle is ProvideTextStyle).
package material

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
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

object Text {
    /**
     * The changed and changed1 flags are never read here or in any other form, so only the default
     * mask decides anything. This is unlike Compose's own Text, whose changed flags let a call
     * with unchanged arguments be skipped.
     */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: Any?,
        lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer,
        changed: Int, changed1: Int, default: Int,
    ) = annotated(
        AnnotatedString(text), modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, null, onTextLayout, style,
        composer, default.withoutInlineContent(),
    )

    @JvmStatic
    fun show(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: Any?,
        lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer,
        changed: Int, changed1: Int, default: Int,
    ) = text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed,
        changed1, default)

    @JvmStatic
    @JvmName("render")
    fun render(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: Any?,
        lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer,
        changed: Int, changed1: Int, default: Int,
    ) = text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed,
        changed1, default)

    operator fun invoke(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: Any?,
        lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer,
        changed: Int, changed1: Int, default: Int,
    ) = text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed,
        changed1, default)

    @JvmStatic
    fun annotatedText(
        text: AnnotatedString, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?,
        textAlign: Any?, lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        inlineContent: Map<String, InlineTextContent>?, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = annotated(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style, composer,
        default)

    @JvmStatic
    fun provideTextStyle(value: TextStyle, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) =
        composer.call(0) { ProvideTextStyle(value) { content(currentComposer, 0) } }

    /** The String form's mask has no inline-content bit: bits from 15 up move one place up. */
    private fun Int.withoutInlineContent(): Int = (this and 0x7FFF) or ((this shr 15) shl 16) or (1 shl 15)

    private fun annotated(
        text: AnnotatedString, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?,
        textAlign: Any?, lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        inlineContent: Map<String, InlineTextContent>?, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, default: Int,
    ) = composer.call(0) {
        // Mask bits 4, 5, 6 and 8 are not read. fontStyle, fontWeight, fontFamily and
        // textDecoration go through exactly as passed, where the library takes null for each of
        // these when it is left out.
        androidx.compose.material.Text(
            text = text,
            modifier = if (default.isDefault(1) || modifier == null) Modifier else modifier,
            color = if (default.isDefault(2)) Color.Unspecified else colorOf(color),
            fontSize = if (default.isDefault(3)) TextUnit.Unspecified else textUnitOf(fontSize),
            fontStyle = fontStyle, fontWeight = fontWeight, fontFamily = fontFamily,
            letterSpacing = if (default.isDefault(7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
            textDecoration = textDecoration,
            textAlign = if (default.isDefault(9)) null else textAlignOf(textAlign),
            lineHeight = if (default.isDefault(10)) TextUnit.Unspecified else textUnitOf(lineHeight),
            overflow = if (default.isDefault(11)) TextOverflow.Clip else textOverflowOf(overflow),
            softWrap = default.isDefault(12) || softWrap,
            maxLines = if (default.isDefault(13)) Int.MAX_VALUE else maxLines,
            minLines = if (default.isDefault(14)) 1 else minLines,
            inlineContent = inlineContent ?: emptyMap(),
            onTextLayout = onTextLayout ?: {},
            style = if (default.isDefault(17) || style == null) LocalTextStyle.current else style,
        )
    }

    private fun textAlignOf(value: Any?): TextAlign? = when (value) {
        is TextAlign -> value
        is Int -> listOf(TextAlign.Left, TextAlign.Right, TextAlign.Center, TextAlign.Justify, TextAlign.Start,
            TextAlign.End).getOrNull(value - 1)
        else -> null
    }

    private fun textOverflowOf(value: Int) = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }
}
