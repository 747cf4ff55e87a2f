/*
 * Declares five handlers. onSelected pairs a position with its GroupSettingCellDTO, onClickItem
 * gets only the cell, and onRouteFareDeductionSelected receives a Boolean.
 */
package com.altezo.android.callback

import com.altezo.android.model.GroupSettingCellDTO

interface TransitSettingCallback {
    fun onSelected(position: Int, data: GroupSettingCellDTO)
    fun onClickItem(data: GroupSettingCellDTO)
    fun onRouteFareDeductionSelected(isON: Boolean)
    fun onClickPurchase()
    fun onSearch()
}
