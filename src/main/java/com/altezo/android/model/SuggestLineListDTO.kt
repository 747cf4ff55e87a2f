/*
 * Wraps SuggestLineDTO entries in line, which defaults to an empty list.
 */
package com.altezo.android.model

data class SuggestLineListDTO(
    val line: List<SuggestLineDTO> = emptyList()
)
