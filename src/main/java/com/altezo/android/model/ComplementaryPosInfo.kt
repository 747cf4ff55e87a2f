/*
 * One mutable position entry whose fields Gson maps by their SerializedName keys; ticketGateList
 * starts as a new TicketGateList(), not null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class ComplementaryPosInfo(
    @SerializedName("positionNumber")
    var positionNumber: String? = null,
    @SerializedName("carNumber")
    var carNumber: String? = null,
    @SerializedName("ticketGateList")
    var ticketGateList: TicketGateList? = TicketGateList()
)
