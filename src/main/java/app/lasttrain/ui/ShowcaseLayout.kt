package app.lasttrain.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altezo.android.component.showcase_layout.model.Gravity

/** The showcase message, as the showcase's own steps in this package name it. */
typealias ShowcaseMsg = app.showcase.ShowcaseMsg

/** What a showcase's content marks: the items to highlight, numbered from 1 in the order they are shown. */
interface ShowcaseLayoutScope {
    fun showcaseItem(index: Int, message: ShowcaseMsg): Modifier
}

/**
 * Shows [content] and, while [isShowcasing], highlights its marked items one after another over a dimmed screen,
 * each with its message above or below it; a tap moves to the next item, and after the last [onFinish] is called.
 */
@Composable
fun ShowcaseLayout(isShowcasing: Boolean, onFinish: () -> Unit, content: @Composable ShowcaseLayoutScope.() -> Unit) {
    val targets = remember { mutableStateMapOf<Int, Pair<Rect, ShowcaseMsg>>() }
    var current by remember { mutableIntStateOf(1) }
    val scope = remember {
        object : ShowcaseLayoutScope {
            override fun showcaseItem(index: Int, message: ShowcaseMsg): Modifier =
                Modifier.onGloballyPositioned {
                    val placed = it.boundsInRoot() to message
                    if (targets[index] != placed) targets[index] = placed
                }
        }
    }
    Box(Modifier.fillMaxSize()) {
        scope.content()
        val target = targets[current]
        if (isShowcasing && target != null) {
            val (bounds, message) = target
            Box(
                Modifier.fillMaxSize()
                    .clickable(remember { MutableInteractionSource() }, null) {
                        val next = targets.keys.filter { it > current }
                        if (next.isNotEmpty()) current = next.min() else { current = 1; onFinish() }
                    }
            ) {
                Canvas(Modifier.fillMaxSize().graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)) {
                    drawRect(Color.Black.copy(alpha = 0.7f))
                    drawRect(Color.Transparent, bounds.topLeft, bounds.size, blendMode = BlendMode.Clear)
                }
                Text(
                    message.text,
                    Modifier.layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        // Auto (the Default alignment) takes the side with more room: above a target in the screen's lower part
                        val above = message.position == Gravity.Top ||
                            message.position == Gravity.Auto && bounds.top > constraints.maxHeight - bounds.bottom
                        val y = if (above) bounds.top - placeable.height else bounds.bottom
                        layout(placeable.width, placeable.height) { placeable.place(0, y.toInt().coerceAtLeast(0)) }
                    }.padding(16.dp),
                    color = message.color,
                    fontSize = message.fontScale.sp,
                )
            }
        }
    }
}
