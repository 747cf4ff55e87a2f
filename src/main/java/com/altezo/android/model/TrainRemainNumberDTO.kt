/*
 * Holds JSON key "A" as a TypeDto and key "T" as text.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TrainRemainNumberDTO(
    @SerializedName("A")
    val a: TypeDto? = null,

    @SerializedName("T")
    val t: String? = null
)
