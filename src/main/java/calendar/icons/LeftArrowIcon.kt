package calendar.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The month calendar's previous-month arrow, built once by the first calendar that draws it. */
object LeftArrowIcon {
    var cached: ImageVector? = null
}
