/*
 * Holds a station code under JSON key A and its text under key T, and it is Serializable for Java
 * serialization.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StationName(
    @SerializedName("A")
    var a: CodeDto? = null,
    @SerializedName("T")
    var t: String? = null
) : Serializable
