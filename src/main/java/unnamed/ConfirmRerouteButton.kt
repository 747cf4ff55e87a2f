/*
 * Composable row content for the button that confirms a reroute. It renders the localized confirm
 * label as bold 15sp text in the palette's button text colour, and skips that work when the
 * composer allows it.
 */
package unnamed


import U.*
import androidx.compose.foundation.layout.RowScope
import Q.l3_2
import androidx.compose.runtime.Composer
import com.altezo.android.R
import app.compose.color.ColorPalette as AppColors
import androidx.compose.ui.unit.sp

/** Content of the button that confirms a reroute. */
object ConfirmRerouteButton : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.E()) {
            composer.R()
        } else {
            val text = app.ui.UiHelpers.string(composer, R.string.btn_confirm_reroute)
            val fontSize = 15.sp
            // Only the text, colour, size and bold weight are given; the other style arguments are
            // passed as null, zero or false.
            l3_2.b(text, null, AppColors.buttonText, fontSize, null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
        }
    }
}
