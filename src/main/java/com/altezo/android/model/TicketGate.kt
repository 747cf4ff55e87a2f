/*
 * Gson-mapped ticket gate that holds an optional name under ticketGateName.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TicketGate(
        @SerializedName("ticketGateName") var ticketGateName:String? = null
)
