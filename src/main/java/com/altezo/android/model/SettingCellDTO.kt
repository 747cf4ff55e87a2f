/*
 * Holds one selectable settings entry: an id, an optional name and a selection flag.
 */
package com.altezo.android.model

data class SettingCellDTO(
    val id: Int,
    val name: String? = null,
    var isSelected: Boolean = false
)
