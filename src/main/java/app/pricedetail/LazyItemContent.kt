/*
 * Renders one of four fixed list items, chosen by type: a supported-IC note, a 4 dp spacer, a
 * plane-price warning, or a 24 dp spacer. The companion object holds one shared instance per type,
 * and callers add those instances to a lazy list instead of creating new ones. Every branch first
 * tests the changed bits together with composer.E(), and calls composer.R() in place of drawing
 * when that test passes.
 */
package app.pricedetail


import U.*
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import O0.M_2
import Q.l3_2
import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import com.altezo.android.R
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

class LazyItemContent(@JvmField val type: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (type) {
            0 -> {
                // The test passes only when bit 0 of changed is clear and bit 4 is set: changed 16
                // gives 16 & 17 = 16 and passes, 17 gives 17 and fails, 48 gives 16 and passes.
                val skipping: Boolean = changed and 17 == 16 && composer.E()
                if (skipping) {
                    composer.R()
                } else {
                    val message: String = UiComponents.stringResource(composer, R.string.text_ic_supported)
                    val sp = 13.sp
                    val weight: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight(400)
                    val fontColor = ColorPalette.noteText
                    // Both note texts share this style: noteText colour, 13 sp, weight 400, drawn
                    // by l3_2.b with 16 dp horizontal and 8 dp vertical padding.
                    val localTextStyle: M_2 = M_2(fontColor, sp, weight, 0L, null, 0, 0L, null, 16777208)
                    l3_2.b(message, Modifier.padding(horizontal = 16f.dp, vertical = 8f.dp), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, localTextStyle, composer, 0, 0, 65532)
                }
            }
            1 -> {
                val skipping: Boolean = changed and 17 == 16 && composer.E()
                if (skipping) {
                    composer.R()
                } else {
                    D.d_2.b(composer, Modifier.height(4f.dp))
                }
            }
            2 -> {
                val skipping: Boolean = changed and 17 == 16 && composer.E()
                if (skipping) {
                    composer.R()
                } else {
                    val message: String = UiComponents.stringResource(composer, R.string.text_plane_price_warning)
                    val sp = 13.sp
                    val weight: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight(400)
                    val fontColor = ColorPalette.noteText
                    val localTextStyle: M_2 = M_2(fontColor, sp, weight, 0L, null, 0, 0L, null, 16777208)
                    l3_2.b(message, Modifier.padding(horizontal = 16f.dp, vertical = 8f.dp), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, localTextStyle, composer, 0, 0, 65532)
                }
            }
            else -> {
                val skipping: Boolean = changed and 17 == 16 && composer.E()
                if (skipping) {
                    composer.R()
                } else {
                    // Any type other than 0, 1 or 2 lands here, so largeSpacer (3) and any
                    // unexpected value both give the 24 dp height.
                    D.d_2.b(composer, Modifier.height(24f.dp))
                }
            }
        }
    }

    companion object {
        @JvmField
        val icSupportedText: LazyItemContent = LazyItemContent(0)

        @JvmField
        val smallSpacer: LazyItemContent = LazyItemContent(1)

        @JvmField
        val planePriceWarningText: LazyItemContent = LazyItemContent(2)

        @JvmField
        val largeSpacer: LazyItemContent = LazyItemContent(3)
    }
}
