// Glue, not first-commit code: text.SpanFormat(...) is Compose UI text's SpanStyle with its default mask (bit i set =
// parameter i left at its default), text.StyledTextBuilder its AnnotatedString.Builder as lowered code uses it
// (append, addStyle(style, start, end), buffer.length, build()).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit

fun SpanFormat(
    color: Long, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long,
    textDecoration: TextDecoration?, shadow: Shadow?, default: Int,
): SpanStyle {
    fun given(bit: Int) = default and (1 shl bit) == 0
    return SpanStyle(
        color = if (given(0)) Color(color.toULong()) else Color.Unspecified,
        fontSize = if (given(1)) fontSize else TextUnit.Unspecified,
        fontWeight = fontWeight, fontStyle = fontStyle, fontSynthesis = fontSynthesis, fontFamily = fontFamily,
        fontFeatureSettings = fontFeatureSettings,
        letterSpacing = if (given(7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
        baselineShift = baselineShift, textGeometricTransform = textGeometricTransform, localeList = localeList,
        background = if (given(11)) Color(background.toULong()) else Color.Unspecified,
        textDecoration = textDecoration, shadow = shadow,
    )
}

class StyledTextBuilder {
    private val builder = AnnotatedString.Builder()
    /** The text so far, read for its length (the offsets that the spans start and end at). */
    val buffer: StyledTextBuilder get() = this
    val length: Int get() = builder.length

    fun append(text: String) = builder.append(text)
    fun addStyle(style: SpanStyle, start: Int, end: Int) = builder.addStyle(style, start, end)
    fun build(): AnnotatedString = builder.toAnnotatedString()
}
