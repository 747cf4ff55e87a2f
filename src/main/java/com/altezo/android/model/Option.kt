/*
 * Mutable Gson model for the JSON keys "A" and "value".
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class Option(
    @SerializedName("A")
    var a: NameMustDto? = null,
    @SerializedName("value")
    var value: Value? = Value()
)
