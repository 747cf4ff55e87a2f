/*
 * Holds Gson-parsed position names as a list, empty by default.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class NumberOfCarWithName(
    @SerializedName("positionName")
    var positionName: ArrayList<String> = arrayListOf()
)
