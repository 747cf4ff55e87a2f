package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import app.compose.color.ColorPalette

/**
 * The app's theme around the whole activity content: Material 3 in the app's palette (the screens' own colours
 * and text styles come from ColorPalette and AppTheme).
 */
@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = ColorPalette.Primary,
            onPrimary = ColorPalette.TextOnAccent,
            background = ColorPalette.Background,
            onBackground = ColorPalette.TextPrimary,
            surface = ColorPalette.Surface,
            onSurface = ColorPalette.TextPrimary,
            outline = ColorPalette.Outline,
            error = ColorPalette.alert,
        ),
        content = content
    )
}
