/*
 * Models an expandable settings group with an ordered option list; the factory makes one option
 * per label, and the checks read selection flags by position.
 */
package com.altezo.android.model

import com.altezo.android.R

import app.history.ResourceStrings

data class GroupSettingCellDTO(val id: Int, val main: String? = null, var sub: String? = null,
                               var icon: Int? = null, var listOption: List<SettingCellDTO> = listOf(), var isExpanded: Boolean = false) {
    /**
     * Throws if optId is outside listOption; otherwise a selected option gives 1 and any other
     * gives 0.
     */
    fun getStatusItemOpt(optId: Int) = if (listOption[optId].isSelected) 1 else 0

    fun isSpecialOptionEnabled(): Boolean {
        // Needs four or more options, so with three, a selected option 2 still gives false.
        return if (listOption.size > 3 &&
                (listOption[2].isSelected ||
                listOption[3].isSelected)) true
        else false
    }

    fun isChecked() = if (listOption.isNotEmpty()) listOption[0].isSelected else false

    companion object {
        fun generateData(resProvider: ResourceStrings, id: Int , main: String? = null, sub: String? = null, icon: Int? = null, listOption: Array<String>) : GroupSettingCellDTO{
            val result = GroupSettingCellDTO(id, main, sub, icon)
            val items =  ArrayList<SettingCellDTO>()
            // Ids equal indices, so group 3's extra option gets the label count as its id; group 3
            // needs at least one label for last().
            listOption.indices.forEach{ i  ->
                 items.add(SettingCellDTO(i, listOption[i]))
            }
            // Group 3 gets an extra short-distance option after the given ones
            if (id == 3) items.add(SettingCellDTO(items.last().id + 1, resProvider.getString2(R.string.label_use_for_short_distance)))
            result.listOption = items
            return result
        }
    }
}
