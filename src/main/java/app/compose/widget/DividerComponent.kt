/*
 * Wraps Material 3's HorizontalDivider so that callers pass its thickness as height and its colour
 * as backgroundColor, with no defaults of its own.
 */
package app.compose.widget

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A horizontal rule [height] thick in [backgroundColor]. */
@Composable
fun DividerComponent(modifier: Modifier, height: Dp, backgroundColor: Color) {
    // The height goes in as the divider's thickness, not as a size on the modifier.
    HorizontalDivider(modifier = modifier, thickness = height, color = backgroundColor)
}
