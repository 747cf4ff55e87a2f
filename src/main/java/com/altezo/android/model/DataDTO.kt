/*
 * Optional code plus name and trademark NameDTO values, each defaulting to null.
 */
package com.altezo.android.model

data class DataDTO(
    val code: Int? = null,
    val name: NameDTO? = null,// 名称ヘッダ
    val registeredTrademark: NameDTO? = null // 商標
)
