/*
 * Draws one row of a multiple-choice list, and optionRow wraps it for callers that pass a
 * Composer; tapping the row or its box both call the same toggle.
 */
package options

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.altezo.android.model.SelectOptionData
import lowered.call

/** The rows of a multiple-choice option list: the option's name with its check box; a divider between rows. */
object OptionRows {
    @Composable
    fun OptionRow(item: SelectOptionData, selected: Boolean, index: Int, size: Int, onToggle: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(item.name, modifier = Modifier.weight(1f))
            // The new checked value is ignored: onToggle flips the choice, so the box stays in
            // step with selected as the caller holds it.
            Checkbox(checked = selected, onCheckedChange = { onToggle() })
        }
        // With size 3, rows 0 and 1 get a divider and row 2 does not, so none follows the last
        // row.
        if (index < size - 1) Divider()
    }

    /** [OptionRow] as lowered code calls it. */
    @JvmStatic
    fun optionRow(
        item: SelectOptionData, selected: Boolean, index: Int, size: Int, onToggle: Function0<*>, composer: Composer,
        changed: Int,
    ) = composer.call(changed) { OptionRow(item, selected, index, size) { onToggle() } }
}
