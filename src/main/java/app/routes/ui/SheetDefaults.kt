/*
 * Builds a dismissible sheet item from small composables. SheetContainer wraps its optional slots
 * and passes them to SheetSurface. SheetSurface places them in a selectable Column with a bounded
 * ripple, and a click on it calls onDismiss. SheetIndicator animates the provided content color as
 * isVisible flips. SheetListItem stacks an optional icon above an optional padded text slot, both
 * centered horizontally.
 */
package app.routes.ui

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object SheetDefaults {
    /**
     * By default backgroundColor is the current LocalContentColor, and contentColor is that same
     * color at ContentAlpha.medium.
     */
    @Composable
    fun SheetContainer(
        isVisible: Boolean,
        onDismiss: () -> Unit,
        modifier: Modifier,
        enableDragToDismiss: Boolean = true,
        trailingContent: (@Composable () -> Unit)?,
        content: (@Composable () -> Unit)? = null,
        dragOffset: MutableInteractionSource = remember { MutableInteractionSource() },
        backgroundColor: Color = LocalContentColor.current,
        contentColor: Color = backgroundColor.copy(alpha = ContentAlpha.medium),
    ) {
        // A non-null trailingContent is wrapped in a fresh lambda and null stays null, so
        // SheetListItem leaves out the text slot when it is absent. Note that trailingContent
        // fills the text slot and content fills the icon slot.
        val data: (@Composable () -> Unit)? = trailingContent?.let { label -> @Composable { label() } }

        SheetSurface(
            isVisible = isVisible,
            onDismiss = onDismiss,
            modifier = modifier,
            enableDragToDismiss = enableDragToDismiss,
            dragOffset = dragOffset,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            content = {
                SheetListItem(content = data, icon = content)
            }
        )
    }

    @Composable
    fun SheetSurface(
        isVisible: Boolean,
        onDismiss: () -> Unit,
        modifier: Modifier,
        enableDragToDismiss: Boolean,
        dragOffset: MutableInteractionSource,
        backgroundColor: Color,
        contentColor: Color,
        content: @Composable () -> Unit
    ) {
        // The ripple is bounded to the Column and tinted with backgroundColor, so the press
        // feedback matches the visible-state color.
        val ripple = rememberRipple(bounded = true, color = backgroundColor)

        SheetIndicator(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            isVisible = isVisible,
            content = {
                Column(
                    modifier = modifier.selectable(
                        selected = isVisible,
                        interactionSource = dragOffset,
                        indication = ripple,
                        enabled = enableDragToDismiss,
                        onClick = onDismiss
                    )
                ) {
                    // Because the content sits inside the selectable Column, a tap anywhere on it
                    // calls onDismiss. When enableDragToDismiss is false the selectable is
                    // disabled and taps do nothing.
                    content()
                }
            }
        )
    }

    @Composable
    fun SheetIndicator(
        backgroundColor: Color,
        contentColor: Color,
        isVisible: Boolean,
        content: @Composable () -> Unit
    ) {
        // The transition is keyed on isVisible, so each flip of that flag starts a new color
        // animation from the current color.
        val transition = updateTransition(isVisible)

        // A visible sheet animates toward backgroundColor and a hidden one toward contentColor.
        // The tween uses its default duration and easing.
        val colorTransition by transition.animateColor(
            transitionSpec = { tween() }
        ) { visible ->
            if (visible) backgroundColor else contentColor
        }

        // The animated color is provided opaque, its alpha is provided separately
        CompositionLocalProvider(
            LocalContentColor provides colorTransition.copy(alpha = 1f),
            LocalContentAlpha provides colorTransition.alpha,
            content = content
        )
    }

    @Composable
    fun SheetListItem(
        content: (@Composable () -> Unit)?,
        icon: (@Composable () -> Unit)?
    ) = Layout(
        content = {
            if (content != null) {
                Box(
                    modifier = Modifier
                            .layoutId("text")
                            .padding(horizontal = labelPadding)
                ) {
                    content()
                }
            }

            if (icon != null) {
                Box(modifier = Modifier.layoutId("icon")) {
                    icon()
                }
            }
        },
        modifier = Modifier,
        measurePolicy = remember(content, icon) {
            // The policy is remembered per pair of slot lambdas, so it is rebuilt only when a slot
            // changes identity. Each measurable is found by the layoutId set above, and a slot is
            // looked up only if its lambda is non-null, which keeps first from failing.
            MeasurePolicy { measurables, constraints ->
                val textPlaceable = content?.let {
                    // minHeight is reset to 0 so the text may be shorter than the incoming
                    // minimum. The icon is measured with the constraints unchanged.
                    measurables.first { it.layoutId == "text" }.measure(constraints.copy(minHeight = 0))
                }
                val iconPlaceable = icon?.let {
                    measurables.first { it.layoutId == "icon" }.measure(constraints)
                }
                // For example, text of 100x20 and icon of 48x48 give width 100 and height 68. The
                // icon is placed at x=26, y=0 and the text at x=0, y=48.
                val width = maxOf(textPlaceable?.width ?: 0, iconPlaceable?.width ?: 0)
                val height = (textPlaceable?.height ?: 0) + (iconPlaceable?.height ?: 0)
                layout(width, height) {
                    // Each child is centered horizontally by halving the spare width. Integer
                    // division drops an odd leftover pixel.
                    iconPlaceable?.placeRelative((width - iconPlaceable.width) / 2, 0)
                    // The text is placed just below the icon, or at the top when there is no icon.
                    textPlaceable?.placeRelative((width - textPlaceable.width) / 2, iconPlaceable?.height ?: 0)
                }
            }
        }
    )

    val animationDuration = 20.sp

    val iconSize = 48.dp
    /**
     * labelPadding is the horizontal padding on each side of SheetListItem's text box.
     */
    val labelPadding = 16.dp
    val dividerHeight = 6.dp
    val sheetHeight = 72.dp
    val textSize = 14.dp
}
