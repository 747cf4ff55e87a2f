/*
 * Composable body that forwards the stored group and single-argument callback to
 * AirportField.GroupSettingSelectItem. It passes the stored flags with bit 0 set; for example, 2
 * becomes 3.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import U.*

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import app.compose.theme.AirportField
import com.altezo.android.model.GroupSettingCellDTO

class GroupSettingSelectHandler(
    private val group: GroupSettingCellDTO,
    private val onSelected: (Any?) -> Unit,
    private val changedFlags: Int,
    private val variant: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val changed2 = e_2.P(1 or this.changedFlags)
        AirportField.GroupSettingSelectItem(this.group, this.onSelected, composer, changed2);
    }
}
