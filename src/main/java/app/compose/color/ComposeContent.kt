/*
 * Wraps content in Divider.Theme with a color set built once from three ColorPalette entries,
 * along with AppTheme typography and AdRequestBuilder shapes.
 */
package app.compose.color

import U.*

private val defaultStyle = app.compose.color.StyleFactory.createColors(
    app.compose.color.ColorPalette.primary,
    app.compose.color.ColorPalette.primaryVariant,
    app.compose.color.ColorPalette.background,
)

@androidx.compose.runtime.Composable
fun Content(content: @androidx.compose.runtime.Composable () -> Unit) {
    app.compose.color.Divider.Theme(
        defaultStyle,
        app.compose.color.AppTheme.typography,
        app.compose.color.AdRequestBuilder.shapes,
        content,
    )
}
