// Glue, not first-commit code: graphics.Colors.barContentColor is the content colour of a top bar over the app's
// dark header colour (app.compose.color.ColorPalette.headerColor): white, so that its title stays readable.
package graphics

import androidx.compose.ui.graphics.Color

object Colors {
    val barContentColor: Color = Color.White
}
