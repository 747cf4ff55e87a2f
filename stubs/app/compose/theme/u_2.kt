// Alias, not first-commit code: app.compose.theme.u_2(fontSize) is the text style that lowered buttons take, built
// from a font size alone (Compose's TextStyle(fontSize = ...)).
package app.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

fun u_2(fontSize: TextUnit): TextStyle = TextStyle(fontSize = fontSize)
