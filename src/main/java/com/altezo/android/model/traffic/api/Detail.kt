/*
 * Gson maps the uppercase JSON keys STATUS, ID, TIME and TEXT onto these four mutable, non-null
 * string fields of one detail entry.
 */
package com.altezo.android.model.traffic.api

import com.google.gson.annotations.SerializedName

class Detail(
    status: String,
    id: String,
    time: String,
    text: String
) {

    @SerializedName("STATUS")
    var status: String = status

    @SerializedName("ID")
    var id: String = id

    @SerializedName("TIME")
    var time: String = time

    @SerializedName("TEXT")
    var text: String = text

}
