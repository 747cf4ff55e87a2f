/*
 * Gson-mapped wrapper for a ticketGate array that starts as an empty list.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TicketGateList(
        @SerializedName("ticketGate")
        var ticketGate: ArrayList<TicketGate> = arrayListOf()
)
