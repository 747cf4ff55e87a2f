package app.torvofen.fare

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.compose.color.ColorPalette

/**
 * Renders one cell of the torvofen fare grid.
 *
 * The cell is a [width]-wide, 42dp-high column made of a 41dp text box
 * with [backgroundColor] and a 1dp bottom line in [lineColor]. A 1dp
 * vertical divider is placed to the right of the column.
 *
 * Left-aligned text gets a 12dp start padding, any other alignment 4dp.
 */
@Composable
internal fun FareTextItem(
    text: String,
    width: Dp,
    backgroundColor: Color,
    lineColor: Color,
    textColor: Color,
    fontSize: TextUnit,
    textAlign: TextAlign,
) {
    // ConstraintLayout is used so the divider can take its height from the text column, which has
    // a fixed 42dp height.
    ConstraintLayout {
        val (textRef, lineRef) = createRefs()

        // The 42dp height is the 41dp text box plus the 1dp bottom line, so the line sits flush at
        // the cell's bottom edge.
        Column(
            modifier = Modifier
                .width(width)
                .height(42.dp)
                .constrainAs(textRef, FareRowConstraints),
            verticalArrangement = Arrangement.Center,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(41.dp)
                    .background(backgroundColor, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = if (textAlign == TextAlign.Left) 12.dp else 4.dp,
                            end = 4.dp,
                        ),
                    textAlign = textAlign,
                    style = TextStyle(color = textColor, fontSize = fontSize),
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(lineColor, RectangleShape),
            )
        }

        // Vertical divider to the right of the text column.
        Box(
            modifier = Modifier
                .width(1.dp)
                .constrainAs(lineRef) {
                    // The divider is placed after the text column, so each cell is width + 1dp
                    // wide overall.
                    start.linkTo(textRef.end)
                    top.linkTo(textRef.top)
                    bottom.linkTo(textRef.bottom)
                    // fillToConstraints stretches the divider between the text column's top and
                    // bottom, so it is 42dp tall without a fixed height.
                    height = Dimension.fillToConstraints
                }
                .background(ColorPalette.labelBackground, RectangleShape),
        )
    }
}
