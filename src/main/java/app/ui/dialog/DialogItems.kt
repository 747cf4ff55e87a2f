package app.ui.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.TextUnit
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import app.ui2.ComposeSections
import lowered.call

// Pieces that this folder's restart lambdas call, in the form of those callers.

/**
 * A selectable title line: [title] in [fontWeight], at most [maxLines] lines (all when null), padded by
 * [horizontalPadding] / [verticalPadding] dp, in the accent colour when [selected]; a tap hands the title to
 * [onClick] while [enabled]. Default bit 1 means no modifier.
 */
fun ComposeSections.TitledItem(
    modifier: Modifier?, title: String, fontWeight: FontWeight, enabled: Boolean, maxLines: Int?,
    horizontalPadding: Float, verticalPadding: Float, selected: Boolean, onClick: (Any?) -> Unit,
    composer: Composer, changed: Int, default: Int,
) = composer.call(changed) {
    Text(
        title,
        (if (default and 1 != 0 || modifier == null) Modifier else modifier)
            .clickable(enabled = enabled) { onClick(title) }
            .padding(horizontal = horizontalPadding.dp, vertical = verticalPadding.dp),
        color = if (selected) ColorPalette.accent else ColorPalette.textPrimary,
        fontWeight = fontWeight,
        maxLines = maxLines ?: Int.MAX_VALUE,
    )
}

/**
 * A button drawn as a box: filled with [fill], outlined by [border] when given, in [shape] (rounded 8 dp by
 * default); it shows [content] when given, else [text] in [textColor] / [fontSize]; a tap runs [onClick] while
 * [enabled]. Default bits: 1 modifier, 2 shape.
 */
private fun buttonBox(
    modifier: Modifier?, shape: Shape?, text: String?, fill: Color, border: BorderStroke?, textColor: Color?,
    fontSize: TextUnit?, enabled: Boolean, fillWidth: Boolean, onClick: () -> Unit, content: Function2<Any?, Any?, Any?>?,
    composer: Composer, changed: Int, default: Int,
) = composer.call(changed) {
    val outline = if (default and 2 != 0 || shape == null) RoundedCornerShape(8.dp) else shape
    var box = (if (default and 1 != 0 || modifier == null) Modifier else modifier)
    if (fillWidth) box = box.fillMaxWidth()
    box = box.background(fill, outline)
    if (border != null) box = box.border(border, outline)
    Box(box.clickable(enabled = enabled, onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp), contentAlignment = Alignment.Center) {
        if (content != null) content(currentComposer, 0)
        else Text(text ?: "", color = textColor ?: ColorPalette.textPrimary, fontSize = fontSize ?: TextUnit.Unspecified)
    }
}

/** A bordered button: [containerColor] fill (packed), a [borderWidth] dp outline in [borderColor] (packed). */
fun UiComponents.BorderedButton(
    modifier: Modifier?, shape: Shape?, text: String?, containerColor: Long, borderWidth: Float, borderColor: Long,
    textColor: Color?, fontSize: TextUnit?, enabled: Boolean, onClick: () -> Unit, content: Function2<Any?, Any?, Any?>?,
    composer: Composer, changed: Int, changed1: Int, default: Int,
) = buttonBox(
    modifier, shape, text, Color(containerColor.toULong()), BorderStroke(borderWidth.dp, Color(borderColor.toULong())),
    textColor, fontSize, enabled, false, onClick, content, composer, changed, default,
)

/**
 * A filled button: [containerColor] (packed) while [enabled], [disabledColor] (packed) when not, outlined by
 * [border] when given, as wide as its parent when [wide].
 */
fun UiComponents.ClickableButton(
    modifier: Modifier?, shape: Shape?, text: String?, containerColor: Long, disabledColor: Long, textColor: Color?,
    fontSize: TextUnit?, enabled: Boolean, border: BorderStroke?, wide: Boolean, onClick: () -> Unit,
    content: Function2<Any?, Any?, Any?>?, composer: Composer, changed: Int, changed1: Int, default: Int,
) = (default and 128 != 0 || enabled).let { on ->
    buttonBox(
        modifier, shape, text, Color((if (on) containerColor else disabledColor).toULong()), border, textColor,
        fontSize, on, wide, onClick, content, composer, changed, default,
    )
}

/** [ClickableButton] with its fill as a Color (the first start's guide pages); no [onClick] takes no tap. */
fun UiComponents.ClickableButton(
    modifier: Modifier?, shape: Shape?, text: String?, containerColor: Color, disabledColor: Long, textColor: Color?,
    fontSize: TextUnit?, enabled: Boolean, border: BorderStroke?, wide: Boolean, onClick: (() -> Unit)?,
    content: Function2<Any?, Any?, Any?>?, composer: Composer, changed: Int, changed1: Int, default: Int,
) = UiComponents.ClickableButton(
    modifier, shape, text, containerColor.value.toLong(), disabledColor, textColor, fontSize, enabled, border, wide,
    onClick ?: {}, content, composer, changed, changed1, default,
)

/**
 * A list section's header (ScreenContentLambda2's near-stations header): [title], and with [linkText] a link at the
 * row's end after the icon [iconRes] that runs [onClick] (app.compose.theme.showTextWithOptionalIcon).
 */
fun ComposeSections.BackButton(
    title: String, iconRes: Int?, linkText: String?, onClick: () -> Unit, composer: Composer, changed: Int, default: Int,
) = composer.call(changed) {
    app.compose.theme.showTextWithOptionalIcon(title, Modifier.padding(16.dp), iconRes, linkText, onClick)
}
