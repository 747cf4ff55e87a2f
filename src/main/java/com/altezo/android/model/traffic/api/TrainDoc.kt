/*
 * Top-level Gson document: nullable INFO entry list, TIME string, and an A header holding a
 * status.
 */
package com.altezo.android.model.traffic.api

import com.google.gson.annotations.SerializedName

class TrainDoc() {

    @SerializedName("INFO")
    var info: List<Info>? = null

    @SerializedName("TIME")
    var time: String? = null

    @SerializedName("A")
    var a: Header? = null

    inner class Header(
        var status: String
    )

}
