/*
 * Two shared composable bodies taking three arguments, where the second is the Composer and the
 * third holds the changed flags; the first argument is ignored. Kind 0 emits a Spacer, and any
 * other kind emits the cancel string as bold 15sp text in the button text color.
 */
package app.transit.result

import androidx.compose.foundation.layout.c_2

import layout.Spacers

import app.compose.resources.UiComponents
import app.compose.theme.TransitResultUtils
import app.compose.color.ColorPalette

import com.altezo.android.R

import material.TextComposables

import androidx.compose.runtime.Composer

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.Modifier

class ItemContentLambda(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        if (kind == 0) {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            // Skips only when bit 0 of the flags is clear, bit 4 is set and the composer is
            // skipping: 16 skips, while 17 or 0 runs the body.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Spacers.Spacer(composer, c_2.e(Modifier, 38))
            }
        } else {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val s = UiComponents.stringResource(composer, R.string.cancel)
                val y = TransitResultUtils.spToPacked(15)
                TextComposables.Text(
                    s, null, ColorPalette.buttonTextColor, y, null, FontWeight.Bold, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 200064, 0, 131026,
                )
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val itemSpacer = ItemContentLambda(0)

        @JvmField
        val cancelLabel = ItemContentLambda(1)
    }
}
