/*
 * Gson model for the "changeTime" array; a missing key leaves an empty list.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ChangeTimeList(
    @SerializedName("changeTime") var changeTime: ArrayList<Time> = arrayListOf()
)
