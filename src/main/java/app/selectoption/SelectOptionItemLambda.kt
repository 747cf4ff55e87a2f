/*
 * Composable callable that keeps one option's data, selected flag, title and icon resources and
 * click handler, then draws them through SelectOptionRow.
 */
package app.selectoption

import androidx.compose.runtime.Composable
import com.altezo.android.model.SelectOptionData

class SelectOptionItemLambda(
    private val data: SelectOptionData,
    private val selected: Boolean,
    private val titleRes: Int,
    private val iconRes: Int,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() = SelectOptionRow(data, selected, titleRes, iconRes, onClick)
}
