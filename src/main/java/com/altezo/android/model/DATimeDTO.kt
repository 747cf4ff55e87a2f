/*
 * Gson-mapped time entry with a type, date, time and platform number, all nullable.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class DATimeDTO(
    @SerializedName("A")
    val a: TypeDto? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("date")
    val date: DateDTO? = null,
    @SerializedName("time")
    val time: TimeDTO? = null,
    @SerializedName("platformNumber")
    val platformNumber: String? = null
) {
    /**
     * Reads type from the nested object under JSON key "A", and gives null when that object is
     * absent.
     */
    val aType
        get() = a?.type
}
