/*
 * Gson model wrapping the "trainFormationInfo" list, which starts empty rather than null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TransferPositionInfo (
    @SerializedName("trainFormationInfo")
    var trainFormationInfo: ArrayList<TrainFormationInfoItem> = arrayListOf()
)
