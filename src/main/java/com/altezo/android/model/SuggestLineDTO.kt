/*
 * Gson-mapped suggestion entry: JSON key "A" fills a, and both fields default to null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class SuggestLineDTO(
    @SerializedName("A")
    val a: CodeDto? = null,
    val lineName: String? = null
)
