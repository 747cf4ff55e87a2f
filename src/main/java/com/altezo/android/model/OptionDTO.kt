/*
 * Read-only counterpart of Option, with both JSON fields defaulting to null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class OptionDTO(
    @SerializedName("A")
    val a: NameMustDto? = null,
    @SerializedName("value")
    val value: ValueDTO? = null
)
