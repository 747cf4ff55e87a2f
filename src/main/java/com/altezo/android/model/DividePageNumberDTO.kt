/*
 * Gson model mapping the JSON keys "A" and "T" to a nullable CountDto and a nullable string.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class DividePageNumberDTO(
    @SerializedName(
        "A"
    )
    val a: CountDto? = null,
    @SerializedName(
        "T"
    )
    val t: String? = null,
)
