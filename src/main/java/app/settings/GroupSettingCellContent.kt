/*
 * Composable body that draws one group-setting row, picking the AirportField function by variant.
 * Variants 1 and 2 both use the toggle row, 3 and 4 use the select row, and 0 or any other value
 * uses the plain row. Every branch gets the same group, callback and flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import U.*

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import app.compose.theme.AirportField
import com.altezo.android.model.GroupSettingCellDTO

class GroupSettingCellContent(
    private val group: GroupSettingCellDTO,
    private val onSelected: (Any?, Any?) -> Unit,
    private val changedFlags: Int,
    private val variant: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is forced on in the stored flags and this value is passed on, not the incoming
        // changed value; for example, 4 becomes 5.
        val changed2 = e_2.P(1 or this.changedFlags)
        // The variant picks which row layout is drawn
        when (this.variant) {
            0 -> AirportField.GroupSettingRow(this.group, this.onSelected, composer, changed2)
            1 -> AirportField.GroupSettingToggleRow(this.group, this.onSelected, composer, changed2)
            2 -> AirportField.GroupSettingToggleRow(this.group, this.onSelected, composer, changed2)
            3 -> AirportField.GroupSettingSelectRow(this.group, this.onSelected, composer, changed2)
            4 -> AirportField.GroupSettingSelectRow(this.group, this.onSelected, composer, changed2)
            else -> AirportField.GroupSettingRow(this.group, this.onSelected, composer, changed2)
        }
    }
}
