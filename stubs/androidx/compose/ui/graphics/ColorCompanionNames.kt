// Alias, not first-commit code: Compose's named colours under the minified getter names of Color's companion that
// lowered code calls (Color.e = White; import androidx.compose.ui.graphics.e).
package androidx.compose.ui.graphics

val Color.Companion.e: Color
    get() = White
