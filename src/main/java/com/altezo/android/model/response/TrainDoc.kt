/*
 * Train document with a status and a station selection list.
 */
package com.altezo.android.model.response

import com.altezo.android.model.StatusDto
import com.google.gson.annotations.SerializedName

class TrainDoc {

    @SerializedName("A")
    var a: StatusDto? = null

    @SerializedName("stationSelectionList")
    var stationSelectionList: StationSelectionList? = null

    private val status: String?
        get() = a?.status

    /**
     * True only for status "0"; a null status object yields false.
     */
    fun isResultOk(): Boolean {
        return status == "0"
    }
}
