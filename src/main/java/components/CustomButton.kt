/*
 * Holds a rounded, bordered button that shows either given content or bold text, and a text
 * composable that restyles each http or https address it finds in a string.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A rounded, bordered button that shows [text] (or its [content]) and runs [onClick]. */
@Composable
fun CustomButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    backgroundColor: Color,
    borderWidth: Dp = 1.dp,
    borderColor: Color,
    textColor: Color = Color.Black,
    fontSize: TextUnit = 15.sp,
    onClick: () -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    val shape = RoundedCornerShape(8.dp)
    // Clickable comes before padding, so the tap area also covers the 12 dp vertical padding.
    Box(
        modifier = modifier.background(backgroundColor, shape).border(borderWidth, borderColor, shape)
            .clickable(onClick = onClick).padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // Content wins when both are given. A null text shows an empty label, and textColor and
        // fontSize only affect that text.
        if (content != null) content() else Text(text.orEmpty(), color = textColor, fontSize = fontSize, fontWeight = FontWeight.Bold)
    }
}

/**
 * A match runs up to the next whitespace, so trailing punctuation such as a full stop becomes part
 * of the link.
 */
private val URL = Regex("https?://\\S+")

/** [text] in [style], with each web address in it in [linkStyle]. */
@Composable
fun LinkText(modifier: Modifier = Modifier, text: String, style: TextStyle, linkStyle: TextStyle) {
    val annotated = buildAnnotatedString {
        var start = 0
        for (match in URL.findAll(text)) {
            // Copies the plain text between the previous link and this one. Because the range end
            // is inclusive, start moves to last plus one.
            append(text.substring(start, match.range.first))
            withStyle(linkStyle.toSpanStyle()) { append(match.value) }
            start = match.range.last + 1
        }
        // Appends the tail after the last link, or the whole text when nothing matched; links get
        // only a style, not a click handler.
        append(text.substring(start))
    }
    Text(text = annotated, modifier = modifier, style = style)
}
