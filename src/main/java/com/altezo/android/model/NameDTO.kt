/*
 * Holds a single optional string property ja, which is null by default.
 */
package com.altezo.android.model

data class NameDTO(
    val ja: String? = null
)
