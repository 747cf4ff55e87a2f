/*
 * Gson model mapping the JSON key "A" to a CodeDto, plus an optional direction name.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class DirectionDTO(
    @SerializedName(
        "A"
    )
    val a: CodeDto? = null,
    @SerializedName(
        "directionName"
    )
    val directionName: String? = null,
)
