package divider

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The app's thin divider as lowered code draws it (draw(modifier or null, thickness in dp, colour, composer, changed)):
 * material3's HorizontalDivider through its bridge Q.D2_2; a null modifier takes the default. Its caller:
 * unnamed.RerouteContentLambda.
 */
object DividerLine {
    @JvmStatic
    fun draw(modifier: Modifier?, thickness: Float, color: Any?, composer: Composer, changed: Int) =
        Q.D2_2.a.a(modifier, thickness, color, composer, changed, if (modifier == null) 1 else 0)
}
