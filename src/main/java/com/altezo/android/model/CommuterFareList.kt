/*
 * Gson-mapped fare result grouping per-term fares, a registration key, an advice list and a
 * TypeDto read from JSON key "A"; both lists default to empty.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CommuterFareList (
        @SerializedName("A")
        var a: TypeDto? = null,
        @SerializedName("commuterFare")
        var commuterFare: ArrayList<CommuterFare> = ArrayList(),
        @SerializedName("commuterRegistKey")
        var commuterRegistKey: String? = null,
        @SerializedName("commuterAdviceList")
        var commuterAdviceList: CommuterAdviceList? = CommuterAdviceList()
)
