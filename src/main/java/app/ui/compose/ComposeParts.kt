package app.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.ui2.ComposeSections
import com.bumptech.glide.c_2
import lowered.call

// Pieces that this folder's restart lambdas call, in the form of those callers.

/**
 * The action button c_2.b as lowered code calls it: its two colours come packed, and default bits 8 and
 * 16 leave c_2.b's own colours in place.
 */
fun c_2.b(
    modifier: Modifier, textRes: Int, iconRes: Int?, textColor: Long, backgroundColor: Long, onClick: () -> Unit,
    composer: Composer, changed: Int, default: Int,
) = composer.call(changed) {
    b(
        modifier, textRes, iconRes,
        if (default and 8 != 0) ColorPalette.textPrimary else Color(textColor.toULong()),
        if (default and 16 != 0) ColorPalette.surface else Color(backgroundColor.toULong()),
        onClick,
    )
}

/** The no-registered-data block c_2.e as lowered code (the restart lambda MessageDialogContent) calls it. */
fun c_2.e(modifier: Modifier?, title: String, line1: String, line2: String, composer: Composer, changed: Int) =
    composer.call(changed) { e(modifier, title, line1, line2) }

/**
 * A label ([label]) with its price ([price]) at the row's end; the price is left out when empty.
 * Default bit 1 means no modifier.
 */
fun ComposeSections.drawOptionalPrice(
    changed: Int, default: Int, composer: Composer, modifier: Modifier?, label: String, price: String,
) = composer.call(changed) {
    Row(
        (if (default and 1 != 0 || modifier == null) Modifier else modifier).fillMaxWidth().padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, Modifier.weight(1f), color = ColorPalette.textPrimary, fontSize = 14.sp)
        if (price.isNotEmpty()) Text(price, color = ColorPalette.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}
