/*
 * Item content for a lazy list of minute values. Each row shows items[index] through the
 * select_minu string, or the current-move-time label when that value equals currentValue. The text
 * is drawn centred, full width and at 23sp in the palette's wheel colour, and the row is skipped
 * when the composer reports no change.
 */
package unnamed


import U.*
import androidx.compose.foundation.layout.fillMaxWidth
import Q.l3_2
import androidx.compose.runtime.Composer
import com.altezo.android.R
import androidx.compose.ui.Modifier
import app.compose.color.ColorPalette as AppColors
import androidx.compose.ui.unit.sp

class WheelItemContent(@JvmField val items: List<Int>, @JvmField val currentValue: Int) : Function4<androidx.compose.foundation.lazy.a_2, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: androidx.compose.foundation.lazy.a_2, index: Int, composer: Composer, changed: Int) {
        // Record whether the index changed before deciding to skip
        val dirty = if ((changed and 0x30) == 0) changed or (if (composer.e(index)) 32 else 16) else changed
        // The mask keeps bits 0x80, 0x10 and 0x01; only 0x80 and 0x10 set with 0x01 clear counts
        // as unchanged.
        if ((dirty and 0x91) == 144 && composer.E()) {
            composer.R()
        } else {
            val text: String
            // The item value is compared, not the index, so whichever row holds currentValue gets
            // the fixed label.
            if (items[index] == currentValue) {
                val composerImpl = composer
                text = t3.a_2.k(composerImpl, -1988509327, R.string.current_move_time, composerImpl, false)
            } else {
                val composerImpl = composer
                composerImpl.Y(-1988505358)
                // The item value is passed as the only format argument; for example, the entry 5
                // is formatted into the select_minu text.
                text = app.ui.UiHelpers.formatString(R.string.select_minu, arrayOf<Any>(items[index]), composerImpl)
                composerImpl.r(false)
            }
            val color = AppColors.wheelTextColor
            val fontSize = 23.sp
            val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
            l3_2.b(text, Modifier.fillMaxWidth(1.0f), color, fontSize, null, fontWeight, null, 0L, null,
                androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 200112, 0, 130512)
        }
    }
}
