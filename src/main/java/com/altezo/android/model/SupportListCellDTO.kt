/*
 * Mutable list-cell data: only type and mainText lack defaults, and isShowIconNext starts true.
 */
package com.altezo.android.model

data class SupportListCellDTO(
    var type: Int,
    var mainText: String,
    var subText: String? = null,
    var iconRes: Int? = null,
    var newText: String? = null,
    var isShowIconNext: Boolean = true,
)
