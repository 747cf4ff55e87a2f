// Stand-in, not first-commit code: the wheel picker library's look of the band behind the selected row (see
// widget.WheelPicker): drawn only when enabled.
package picker

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

data class SelectorProperties(
    val enabled: Boolean = true,
    val shape: Shape = RoundedCornerShape(16.dp),
    val color: Color = Color(0x331E88E5),
    val border: BorderStroke = BorderStroke(1.dp, Color(0xFF1E88E5)),
)
