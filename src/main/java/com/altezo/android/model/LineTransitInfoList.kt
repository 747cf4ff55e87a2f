/*
 * Wraps a list read from the key lineTransitInfo; it starts as an empty list rather than null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class LineTransitInfoList(
    @SerializedName("lineTransitInfo") var lineTransitInfo : ArrayList<LineTransitInfo> = arrayListOf(),
)
