// Text styles and spacing of the Compose screens that read them from package theme: the material type scale in the
// palette's text colours, a link style in the link blue.
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

object AppTypography {
    /** The same object, as Java-shaped callers reach it. */
    val INSTANCE: AppTypography get() = this

    val h1 = TextStyle(color = TextPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
    val h3 = TextStyle(color = TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val subtitle1 = TextStyle(color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val subtitle2 = TextStyle(color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    val body1 = TextStyle(color = TextPrimary, fontSize = 16.sp)
    val body2 = TextStyle(color = TextPrimary, fontSize = 14.sp)
    val caption = TextStyle(color = TextSecondary, fontSize = 12.sp)
    val link = TextStyle(color = SeeMoreTextColor, fontSize = 14.sp, textDecoration = TextDecoration.Underline)
}

object TextStyles {
    val DEFAULT: AppTypography get() = AppTypography
}

object Dimens {
    /** Padding of a row, in dp as a float (lowered code builds its Dp from it). */
    const val padding: Float = 16f
}
