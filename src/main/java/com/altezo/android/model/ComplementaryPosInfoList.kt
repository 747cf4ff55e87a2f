/*
 * Wraps the complementaryPosInfo array of ComplementaryPosInfo entries; the list starts empty, not
 * null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class ComplementaryPosInfoList(
    @SerializedName("complementaryPosInfo")
    var complementaryPosInfo: ArrayList<ComplementaryPosInfo> = arrayListOf()
)
