/*
 * Gson request body that pairs a serviceId with a nested CampaignRequest, serialized under the key
 * request.
 */
package com.altezo.android.model.request

import com.google.gson.annotations.SerializedName

data class CampaignListRequest(
    @SerializedName("serviceId")
    val serviceId: String,
    @SerializedName("request")
    val request: CampaignRequest)
