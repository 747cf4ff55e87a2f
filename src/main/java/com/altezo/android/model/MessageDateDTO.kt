/*
 * Holds the same eight keys as MessageDate, but as a data class with nullable fields. A key absent
 * from the JSON therefore reads as null instead of "", and the data class adds value equality and
 * copy.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class MessageDateDTO(
    @SerializedName("aOn")
    var aOn: String? = null,

    @SerializedName("aOff")
    var aOff: String? = null,

    @SerializedName("kOff")
    var kOff: String? = null,

    @SerializedName("kOffP")
    var kOffP: String? = null,

    @SerializedName("kOnP")
    var kOnP: String? = null,

    @SerializedName("kOn")
    var kOn: String? = null,

    @SerializedName("aOnP")
    var aOnP: String? = null,

    @SerializedName("aOffP")
    var aOffP: String? = null
)
