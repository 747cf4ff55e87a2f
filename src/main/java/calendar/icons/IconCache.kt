package calendar.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The month calendar's next-month arrow, built once by the first calendar that draws it. */
object IconCache {
    var keyboardArrowRight: ImageVector? = null
}
