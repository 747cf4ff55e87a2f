/*
 * Selection callbacks for grouped setting cells. Each turns a toggle or a tapped row into an
 * (option id, cell) call to onSelected.
 */
package app.ui.settings

import com.altezo.android.model.GroupSettingCellDTO
import com.altezo.android.model.SettingCellDTO

class GroupSelectionLambda(
    private val element: GroupSettingCellDTO,
    private val onSelected: (itemId: Int, cell: GroupSettingCellDTO) -> Unit
) : Function1<Boolean, Unit> {
    /**
     * True picks the first option's id and false picks the last. listOption must be non-empty, or
     * first() and last() throw.
     */
    override fun invoke(isShow: Boolean) {
        val item = if(isShow) element.listOption.first() else element.listOption.last()
        onSelected.invoke(item.id,element)
    }
}

class GroupSelectionLambda2(
    private val element: GroupSettingCellDTO,
    private val onSelected: (itemId: Int, cell: GroupSettingCellDTO) -> Unit
) : Function1<Boolean, Unit> {
    /**
     * Follows the same rule as GroupSelectionLambda: true gives the first option, false the last.
     */
    override fun invoke(isShow: Boolean) {
        val item = if(isShow) element.listOption.first() else element.listOption.last()
        onSelected.invoke(item.id,element)
    }
}

class GroupSelectionLambda3(
    private val element: GroupSettingCellDTO?,
    private val onSelected: (itemId: Int, cell: GroupSettingCellDTO) -> Unit
) : Function1<SettingCellDTO, Unit> {
    /**
     * data.id is used as an index into listOption, so it must be in range. The option's isSelected
     * is copied before onSelected fires. A null element makes this a no-op.
     */
    override fun invoke(data: SettingCellDTO) {
        if (element == null) {
            return
        }
        (element.listOption[data.id]).isSelected = data.isSelected
        onSelected.invoke(data.id, element)
    }
}
