/*
 * Adapters that pass a setting change, as an option id and a cell, straight to
 * FareCallback.onSettingChanged. Their shape matches the onSelected parameter of the group
 * selection callbacks.
 */
package app.ui.settings

import U.*

import callback.FareCallback
import com.altezo.android.model.GroupSettingCellDTO

class GroupSettingCallbackLambda(
    private val callback: FareCallback
) : Function2<Int, GroupSettingCellDTO, Unit> {
    override fun invoke(p1: Int, data: GroupSettingCellDTO) {
        callback.onSettingChanged(p1,data)
    }
}

class GroupSettingCallbackLambda2(
    private val callback: FareCallback
) : Function2<Int, GroupSettingCellDTO, Unit> {
    override fun invoke(p1: Int, data: GroupSettingCellDTO) {
        callback.onSettingChanged(p1,data)
    }
}
