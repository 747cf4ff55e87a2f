/*
 * Nests an FcmTokenRequest under the key request, beside service_id, which defaults to appli.
 */
package com.altezo.android.model.request

import com.google.gson.annotations.SerializedName

data class FcmTokenRequestWrapper(
    @SerializedName("service_id") val serviceId: String = "appli",
    val request: FcmTokenRequest
)
