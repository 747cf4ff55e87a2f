/*
 * Gson fills eight mutable string fields, each under the same JSON key as its name. Every field
 * starts as an empty string, so a key absent from the JSON reads as "" rather than null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

class MessageDate {
    @SerializedName("aOn")
    var aOn: String = ""

    @SerializedName("aOff")
    var aOff: String = ""

    @SerializedName("kOff")
    var kOff: String = ""

    @SerializedName("kOffP")
    var kOffP: String = ""

    @SerializedName("kOnP")
    var kOnP: String = ""

    @SerializedName("kOn")
    var kOn: String = ""

    @SerializedName("aOnP")
    var aOnP: String = ""

    @SerializedName("aOffP")
    var aOffP: String = ""
}
