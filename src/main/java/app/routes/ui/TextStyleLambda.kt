/*
 * Recomposition callback for TextComposables.styledText. It keeps every text, layout and style
 * argument together with two change-flag words and the defaults mask, and reruns the call with
 * them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.routes.ui

import composition.ComposeUtils
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontFamily as FontFamilyRef
import androidx.compose.ui.text.font.FontStyle as FontStyleRef
import androidx.compose.ui.text.font.FontWeight as FontWeightRef
import androidx.compose.ui.Modifier as ModifierChain
import app.ui.style.SemanticsBlock
import app.ui.style.TextAlignRef
import androidx.compose.ui.text.TextStyle as TextStyle2
import androidx.compose.ui.text.AnnotatedString as TextStyleSpec

/**
 * Restart lambda of the styled text composable; replays the captured arguments.
 */
class TextStyleLambda(
    val text: TextStyleSpec,
    val modifier: ModifierChain,
    val color: Long,
    val fontSize: Long,
    val fontFamily: FontFamilyRef?,
    val fontWeight: FontWeightRef?,
    val fontStyle: FontStyleRef?,
    val letterSpacing: Long,
    val textAlign: TextAlignRef?,
    val semantics: SemanticsBlock?,
    val lineHeight: Long,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val inlineContent: Map<*, *>?,
    val onTextLayout: Function1<*, *>?,
    val style: TextStyle2,
    val changedFlags: Int,
    val changedFlags1: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the first stored flag word gets its lowest bit
        // set before updateChangedFlags.
        val c = ComposeUtils.updateChangedFlags(changedFlags or 1)
        // The second word goes through updateChangedFlags without the extra bit.
        val c2 = ComposeUtils.updateChangedFlags(changedFlags1)
        // Arguments go back in their declared order, with the composer placed between style and
        // the flag words; defaults is passed through unchanged.
        TextComposables.styledText(
            text, modifier, color, fontSize, fontFamily, fontWeight, fontStyle, letterSpacing, textAlign, semantics,
            lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style, composer, c, c2,
            defaults
        )
    }
}
