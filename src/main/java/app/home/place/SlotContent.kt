/*
 * Supplies slot lambdas typed on Any?, so one class can serve two call sites; invoke casts its
 * arguments to the types its branch needs. A wrong argument type throws ClassCastException. The
 * companion keeps one shared instance per flags value, so callers need not build a new one.
 */
package app.home.place

import U.*

import androidx.compose.foundation.layout.RowScope
import Q.l3_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.a_2
import app.compose.color.ColorPalette
import app.compose.theme.v_2
import com.altezo.android.R
import androidx.compose.ui.Modifier
import app.ui.UiHelpers

// Two slot contents share this class: 0 shows the delete label, any other value ignores the given list.
class SlotContent(private val flags: Int) : Function3<Any?, Any?, Any?, Any?> {
    companion object {
        /**
         * Uses flags 0, which draws the delete label.
         */
        @JvmField
        val deleteButtonContent: SlotContent = SlotContent(0)

        /**
         * Uses flags 1, the branch that draws nothing.
         */
        @JvmField
        val emptyListContent: SlotContent = SlotContent(1)
    }

    override fun invoke(argument: Any?, composerArgument: Any?, changedArgument: Any?): Any? {
        when (flags) {
            0 -> {
                argument as RowScope
                val composer = composerArgument as Composer
                val changed = (changedArgument as Number).toInt()
                // The draw is skipped only when changed has bit 0x10 set, bit 0x01 clear, and
                // composer.E() returns true. For example, changed 16 masks to 16 and consults E,
                // while 17 masks to 17 and always draws.
                if ((changed and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else {
                    val modifier = a_2.k(Modifier, 8f)
                    // The label text comes from the delete string resource and is drawn in the
                    // palette's delete color at weight 700 with 8 of padding.
                    val label = UiHelpers.string(composer, R.string.delete)
                    val fontSize = v_2.y(15)
                    l3_2.b(
                        label, modifier, ColorPalette.deleteTextColor, fontSize, null, FontWeight(700), null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 200112, 0, 131024
                    )
                }
            }
            else -> {
                argument as List<*>
                composerArgument as Composer
                (changedArgument as Number).toInt()
            }
        }
        // Every branch returns Unit.
        return Unit
    }
}
