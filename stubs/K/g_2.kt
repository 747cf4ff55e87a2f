// Glue, not first-commit code: K.g_2.a is foundation's RoundedCornerShape(radius in dp) under its minified name.
package K

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object g_2 {
    @JvmStatic fun a(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
    @JvmStatic fun a(radius: Int): RoundedCornerShape = RoundedCornerShape(radius.dp)
    /** b(topStart, topEnd, bottomEnd, bottomStart) = RoundedCornerShape of those radii in dp. */
    @JvmStatic fun b(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float): RoundedCornerShape =
        RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, bottomStart.dp)
    /** c(topStart, topEnd, bottomEnd, bottomStart, mask) = RoundedCornerShape of those radii in dp (a mask bit: 0 dp). */
    @JvmStatic fun c(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float, mask: Int): RoundedCornerShape =
        RoundedCornerShape(
            (if (mask and 1 != 0) 0f else topStart).dp, (if (mask and 2 != 0) 0f else topEnd).dp,
            (if (mask and 4 != 0) 0f else bottomEnd).dp, (if (mask and 8 != 0) 0f else bottomStart).dp,
        )
}

