package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import app.compose.color.ColorPalette
import lowered.call

// Two pieces that app.ui.compose.ComposeRetryLambda restarts, in the lowered (modifier, composer, changed) form.

/** A thin divider across the section. */
fun showSectionDividers(modifier: Modifier, composer: Composer, changed: Int) = composer.call(changed) {
    Divider(modifier.fillMaxWidth(), color = ColorPalette.divider, thickness = 1.dp)
}

/** A flight's leg in a route's line column: a vertical dashed line (2 dp dashes, 5 dp long, 5 dp apart) down its middle. */
fun showFlightIcon(modifier: Modifier, composer: Composer, changed: Int) = composer.call(changed) {
    Canvas(modifier.width(8.dp)) {
        val dash = 5.dp.toPx()
        val width = 2.dp.toPx()
        var y = 0f
        while (y < size.height) {
            drawRect(ColorPalette.divider, Offset((size.width - width) / 2f, y), Size(width, minOf(dash, size.height - y)))
            y += dash * 2
        }
    }
}
