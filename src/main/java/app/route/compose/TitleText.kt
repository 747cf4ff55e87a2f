/*
 * Composable lambda that shows the referenced title followed by "..." as bold 13 sp text in the
 * palette's title colour, with a width set by its padding value.
 */
package app.route.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import app.compose.theme.TransitResultUtils
import androidx.compose.ui.text.font.FontWeight
import material.Text
import androidx.compose.ui.Modifier as ModifierCompanion
import app.compose.color.ColorPalette
import androidx.compose.runtime.Composer
import O0.M_2 as TextStyle2
import kotlin.jvm.internal.Ref

/**
 * The title is a Ref.ObjectRef, so the text shown is whatever element holds when composition runs,
 * not a value copied at construction.
 */
class TitleText(
    private val title: Ref.ObjectRef<String>,
    private val padding: Float
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                    StringBuilder().append(this.title.element).append("...").toString(),
                    ModifierCompanion.width(this.padding.dp).padding(vertical = 2.dp),
                    0L,
                    0L,
                    null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    TextStyle2(ColorPalette.TITLE_COLOR, TransitResultUtils.spToPacked(13), FontWeight.Bold, 0L, null, 0, 0L, null, 16777208),
                    composer, 0, 3120, 55292
            )
        }
    }
}
