package app.compose.color

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The app theme's parts under the (R8-merged) object names that ComposeContent.kt's Content calls.

/** The app's light colour scheme from its primary, primary-variant and background colours. */
object StyleFactory {
    @JvmStatic
    fun createColors(primary: Color, primaryVariant: Color, background: Color): ColorScheme =
        lightColorScheme(primary = primary, primaryContainer = primaryVariant, background = background, surface = background)
}

/** The app's shapes (Material's). */
object AdRequestBuilder {
    @JvmStatic
    val shapes: Shapes = Shapes()
}

/** The Material theme around [content] with the app's colours, text styles and shapes. */
object Divider {
    @Composable
    @JvmStatic
    fun Theme(colors: ColorScheme, typography: AppTypography, shapes: Shapes, content: @Composable () -> Unit) {
        val base = Typography()
        MaterialTheme(
            colorScheme = colors,
            typography = base.copy(
                displaySmall = typography.displaySmall,
                titleLarge = typography.titleLarge,
                titleMedium = typography.titleMedium,
                titleSmall = typography.titleSmall,
                bodyLarge = typography.bodyLarge,
            ),
            shapes = shapes,
            content = content,
        )
    }
}
