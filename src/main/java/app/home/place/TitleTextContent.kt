package app.home.place

import U.*

import androidx.compose.foundation.layout.RowScope
import Q.l3_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.a_2
import app.compose.theme.v_2
import androidx.compose.ui.Modifier

// Button content that shows the given text in bold at 15sp with 8dp padding.
class TitleTextContent(private val text: String, private val color: Long) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        // Nothing to redraw when the inputs are unchanged and the composer may skip.
        if ((changed and 0x11) == 16 && composer.E()) {
            composer.R()
        } else {
            // Text gets 8dp padding, 15sp size and weight 700; colour comes from the constructor.
            val modifier = a_2.k(Modifier, 8f)
            val fontSize = v_2.y(15)
            val fontWeight = FontWeight(700)
            l3_2.b(
                text, modifier, color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 199728, 0, 131024
            )
        }
    }
}
