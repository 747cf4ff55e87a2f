/*
 * Draws one tappable place row for the home-place screens, run inside composer.call(changed) so
 * lowered callers pass their composer and flags straight through. The row fills the width, turns
 * light blue while isCurrentRoute holds, and hands taps to onClick.
 */
package app.compose.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altezo.android.R
import lowered.call

/**
 * A place row of the home-place screens as their lowered code calls it: the icon [leadingIconResId], the place's
 * [name] and [supportingText]; an arrow when it leads on ([destinationRoute]); shaded while it is the current one.
 */
fun ClickableItem(
    leadingIconResId: Int, name: String, supportingText: String, destinationRoute: Boolean, isCurrentRoute: Boolean,
    onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int,
) = composer.call(changed) {
    // Background comes before clickable so the ripple draws over the shade, and padding comes last
    // so the padded edges are tappable too.
    Row(
        Modifier.fillMaxWidth().background(if (isCurrentRoute) Color(0xFFE3F2FD) else Color.White).clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null description, the name text carries the row's meaning.
        Image(painterResource(leadingIconResId), contentDescription = null)
        Spacer(Modifier.width(12.dp))
        // Weight 1 gives the text all width left after icon, spacer and arrow, so long names never
        // push the arrow off.
        Column(Modifier.weight(1f)) {
            Text(name, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            // An empty supportingText adds no second line.
            if (supportingText.isNotEmpty()) Text(supportingText, fontSize = 12.sp, color = Color(0xFF757575))
        }
        // Without destinationRoute, the weighted column also takes the arrow's width.
        if (destinationRoute) Image(painterResource(R.drawable.ic_arrow_right), contentDescription = null)
    }
}
