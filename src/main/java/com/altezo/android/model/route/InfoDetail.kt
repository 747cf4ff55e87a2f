/*
 * Holds one traffic notice text with its ID and time; infoDetailDateTime passes dateTime to
 * reformatDate to convert it from yyyyMMddHHmm to M月d日 HH:mm.
 */
package com.altezo.android.model.route

import util.reformatDate

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class InfoDetail(
    @SerializedName("ID") var id: String,
    var dateTime: String,
    var text: String
) : Serializable {
    val infoDetailDateTime: String
        get() = reformatDate(this.dateTime, "yyyyMMddHHmm", "M月d日 HH:mm")
}
