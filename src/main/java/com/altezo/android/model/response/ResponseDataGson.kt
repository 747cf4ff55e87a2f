/*
 * Groups several data items, each bound through SerializedName to a slash-separated JSON key; any
 * key missing from the JSON leaves its field null.
 */
package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName

data class ResponseDataGson(
    @SerializedName("airplane/company")
    val airplaneCompany: DataItemGson?,

    @SerializedName("calendar/holiday")
    val calendarHoliday: DataItemGson?,

    @SerializedName("pallet-info")
    val palletInfo: DataItemGson?,

    @SerializedName("affiliate/torvofen/ticket/seles-info")
    val torvofenTicketSales: DataItemGson?,

    @SerializedName("affiliate/torvofen/hotel-pack/seles-info")
    val torvofenHotelPackSales: DataItemGson?,
)
