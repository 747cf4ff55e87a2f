/*
 * Wraps a list of info details, which defaults to an empty list.
 */
package com.altezo.android.model

data class InfoDetailListDTO(
    var infoDetail: List<InfoDetailDTO> = emptyList()
)
