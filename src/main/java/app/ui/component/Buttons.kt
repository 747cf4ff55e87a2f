/*
 * Draws two rounded button styles that differ only in their outline: FilledButton passes no border
 * and BorderedButton a 1 dp one, and both hand their arguments to ButtonBox, which builds the
 * shared shape, fill, optional outline and tap handling.
 */
package app.ui.component

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

// The dialogs' two buttons (their caller: app.ui.dialog.ImageDialogContent).

/** A button filled with [backgroundColor], its [text] in [textColor]; a tap runs [onClick]. */
@Composable
fun FilledButton(
    modifier: Modifier = Modifier, text: String, backgroundColor: Color, textColor: Color, fontSize: TextUnit,
    onClick: () -> Unit,
) = ButtonBox(modifier, text, backgroundColor, null, textColor, fontSize, onClick)

/** A button filled with [backgroundColor] and outlined in [borderColor], its [text] in [textColor]. */
@Composable
fun BorderedButton(
    modifier: Modifier = Modifier, text: String, backgroundColor: Color, borderColor: Color, textColor: Color,
    fontSize: TextUnit, onClick: () -> Unit,
) = ButtonBox(modifier, text, backgroundColor, BorderStroke(1.dp, borderColor), textColor, fontSize, onClick)

@Composable
private fun ButtonBox(
    modifier: Modifier, text: String, fill: Color, border: BorderStroke?, textColor: Color, fontSize: TextUnit,
    onClick: () -> Unit,
) {
    // One shape object serves both background and border, so the fill and the outline get the same
    // 8 dp corners.
    val shape = RoundedCornerShape(8.dp)
    // The border is chained after the background, so the outline is drawn over the fill's edge; a
    // null border leaves the modifier unchanged.
    val box = modifier.background(fill, shape).let { if (border != null) it.border(border, shape) else it }
    // Clickable is applied before the 12 dp vertical padding, so the padded area is also part of
    // the tap target.
    Box(box.clickable(onClick = onClick).padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
        Text(text, color = textColor, fontSize = fontSize)
    }
}
