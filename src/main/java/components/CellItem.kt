/*
 * Draws one list row as a column: a padded content row, then an optional divider. When a click
 * handler is given, the whole column takes the tap, divider included. After the text column, which
 * grows to fill the row, the trailing items always come in the same order: content, value, then
 * arrow.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altezo.android.R

/**
 * One row of a settings-like list: an optional [badge] image, [mainText] over an optional [subText], then
 * [content], a [valueText] and an arrow when [showIconNext]; a divider under it unless [isLastItem]. A tap runs
 * [onClick] (a row without one is not clickable).
 */
@Composable
fun CellItem(
    modifier: Modifier = Modifier,
    badge: Int? = null,
    mainText: String?,
    subText: String? = null,
    valueText: String? = null,
    valueColor: Color = Color.Gray,
    showIconNext: Boolean = false,
    isLastItem: Boolean = false,
    fontWeight: FontWeight = FontWeight.Normal,
    horizontalPadding: Dp = 12.dp,
    content: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    // The clickable modifier is chained after the caller's modifier. With no handler, nothing is
    // added, so the row gives no tap ripple.
    Column(modifier.then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)) {
        // Side padding is horizontalPadding plus 12 dp, so the default 12 gives 24 dp per side.
        // Rows are at least 52 dp tall however short their text.
        Row(
            Modifier.fillMaxWidth().heightIn(min = 52.dp).padding(horizontal = horizontalPadding + 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (badge != null) {
                Image(painterResource(badge), contentDescription = null)
                Spacer(Modifier.width(8.dp))
            }
            // The text column takes all width left after the badge and trailing items, so long
            // text wraps instead of pushing the value or arrow off the row.
            Column(Modifier.weight(1f)) {
                // A null mainText shows as an empty line, so the row keeps its layout.
                Text(mainText ?: "", fontSize = 15.sp, fontWeight = fontWeight)
                // An empty subText counts as absent, so no blank second line appears.
                if (!subText.isNullOrEmpty()) Text(subText, fontSize = 12.sp, color = Color.Gray)
            }
            content?.invoke()
            if (valueText != null) Text(valueText, fontSize = 15.sp, color = valueColor)
            if (showIconNext) Image(painterResource(R.drawable.ic_arrow_right), contentDescription = null)
        }
        // The divider lies inside the clickable column, under the padded row.
        if (!isLastItem) Divider()
    }
}
