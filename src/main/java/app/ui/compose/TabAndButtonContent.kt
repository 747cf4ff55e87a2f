/*
 * Builds one of three three-argument composable lambdas around a tab index, selected by variant.
 * Variant 1 takes the list of tab positions and draws an indicator in ColorPalette.indicatorColor
 * for the position at index. Variant 2 runs in a RowScope and shows a 13sp, weight-700 label
 * naming the completed place for index. Any other variant gets a painter for index and draws it.
 * In every case the second argument is the Composer, and the third, the changed flags, must be a
 * Number.
 */
package app.ui.compose

import U.*

import androidx.compose.runtime.Composer
import app.compose.resources.UiComponents
import app.compose.theme.ComposeScreens
import com.altezo.android.R
import app.compose.color.ColorPalette
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TabPosition
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

class TabAndButtonContent(val index: Int, val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("NAME_SHADOWING")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.variant) {
            1 -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val indicator = F5.u_2.a
                val companion = Modifier
                // Throws IndexOutOfBoundsException when index is outside tabPositions, and
                // ClassCastException if that element is not a TabPosition. This branch ignores the
                // changed flags and always draws.
                val currentTabPosition = tabPositions[index] as TabPosition
                indicator.b(androidx.compose.foundation.layout.c_2.e(g0.a_2.b(companion, NoInspectorInfo, F5.t_2(currentTabPosition, 0)), 3), 0.0f, ColorPalette.indicatorColor, composer, 3456)
            }
            2 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // 0x11 == 16 means nothing changed, so the group may be skipped
                if ((changed and 0x11) != 16 || !composer.E()) {
                    val padding = androidx.compose.foundation.layout.a_2.k(Modifier, 8)
                    // The inner stringResource call resolves the title resource for this.index,
                    // and that text becomes the single format argument of
                    // label_action_change_place.
                    val label = UiComponents.getStringWithArgs(
                        R.string.label_action_change_place,
                        arrayOf<Any?>(UiComponents.stringResource(composer, ComposeScreens.getCompletedPlaceTitleRes(this.index))),
                        composer
                    )
                    val fontSize = 13.sp
                    Q.l3_2.b(
                        label, padding, n0.t_2.e, fontSize, null, FontWeight(700), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200112, 0, 131024,
                    )
                } else
                    composer.R()

            }
            else -> {
                p1 as String
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.E()) {
                    // p1 must be a String but is not used; only index picks the painter.
                    val index = this.index
                    val painter = x0.c_2.M(index, composer, 0)
                    b1.y_2.q(painter, null, androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.a_2.o(Modifier, 0.0f, 0.0f, 0.0f, 2f, 7), 1.0f), null, null, 0.0f, null, composer, 432, 120)
                } else
                    composer.R()
            }
        }
        return Unit
    }
}
