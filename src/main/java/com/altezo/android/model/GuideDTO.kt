/*
 * Guide data: a suggested line list plus long and short comments, all optional.
 */
package com.altezo.android.model

data class GuideDTO(
    val lineList: SuggestLineListDTO? = null,
    val commentLong: String? = null,
    val commentShort: String? = null
)
