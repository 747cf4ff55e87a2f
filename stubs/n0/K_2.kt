// Glue, not first-commit code: n0.K_2.a is Compose UI graphics' RectangleShape under its minified name.
package n0

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object K_2 {
    @JvmField val a: Shape = RectangleShape
}
