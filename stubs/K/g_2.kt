// Glue, not first-commit code: K.g_2.a is foundation's RoundedCornerShape(radius in dp) under its minified name.
package K

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object g_2 {
    @JvmStatic fun a(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
    @JvmStatic fun a(radius: Int): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
