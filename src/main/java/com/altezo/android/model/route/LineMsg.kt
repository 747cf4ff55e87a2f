/*
 * Pairs the text under JSON key T with a type-and-ID reference under key A, mapped by Gson.
 */
package com.altezo.android.model.route

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LineMsg(
    @SerializedName("A") var a: LineMsgRef,
    @SerializedName("T") var t: String
) : Serializable {
    inner class LineMsgRef(
        var type: String,
        var id: String
    ) : Serializable
}
