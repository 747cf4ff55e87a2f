/*
 * Shows a small bordered text button whose label and colour both follow [isAdded]. The colour is
 * picked once and used for both the border and the text, so the two always match. Because padding
 * comes after clickable in the modifier chain, the padded area around the label also takes the
 * tap.
 */
package widget

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altezo.android.R

/** The add-to-my-data button of a list row: "added" once [isAdded], else "add"; a tap goes to [onClick]. */
@Composable
fun AddButton(isAdded: Boolean, onClick: () -> Unit) {
    // Changing either colour here changes the border and the text together for that state.
    val color = if (isAdded) Color(0xFF9E9E9E) else Color(0xFF1E88E5)
    // The modifiers apply in order: the border is outermost, then the click area, then the padding
    // inside it.
    Text(
        text = stringResource(if (isAdded) R.string.label_added else R.string.label_add),
        modifier = Modifier
            .border(1.dp, color, RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = color,
        fontSize = 12.sp,
    )
}
