/*
 * Boolean callback that writes the new selection into the setting cell itself, then hands that
 * same mutated cell to onSelected.
 */
package app.settings

import U.*

import com.altezo.android.model.SettingCellDTO

class SettingCellSelectHandler(
    private val element: SettingCellDTO,
    private val onSelected: (SettingCellDTO) -> Unit,
    private val variant: Int
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        this.element.isSelected = value;
        val function = this.onSelected;
        function.invoke(this.element);
    }
}
