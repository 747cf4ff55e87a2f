/*
 * Gson-mapped detail entry; only "A" is renamed, so railCompany, lineName and infoDetailList bind
 * by property name.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TrafficInfoDetailDTO(
    @SerializedName("A")
    val a: TrafficDetailId? = null,
    val railCompany: String? = null,
    val lineName: String? =null,
    val infoDetailList: InfoDetailListDTO? = null
)
