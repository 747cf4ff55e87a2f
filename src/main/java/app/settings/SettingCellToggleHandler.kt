/*
 * Boolean callback that stores the new selection on the cell, then reports the stored index and
 * group to onSelected rather than the cell.
 */
package app.settings

import U.*

import com.altezo.android.model.GroupSettingCellDTO
import com.altezo.android.model.SettingCellDTO

class SettingCellToggleHandler(
    private val element: SettingCellDTO,
    private val onSelected: (Int, GroupSettingCellDTO) -> Unit,
    private val index: Int,
    private val group: GroupSettingCellDTO,
    private val variant: Int
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        this.element.isSelected = value;
        val function = this.onSelected;
        // This runs after the write, so a listener that reads the cell sees the new value.
        function.invoke(this.index, this.group);
    }
}
