// Glue, not first-commit code: shapes.RoundedShapes.roundedCorners(topStart, topEnd, bottomEnd, bottomStart) is
// foundation's RoundedCornerShape with those radii in dp.
package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object RoundedShapes {
    @JvmStatic
    fun roundedCorners(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float): RoundedCornerShape =
        RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, bottomStart.dp)
}
