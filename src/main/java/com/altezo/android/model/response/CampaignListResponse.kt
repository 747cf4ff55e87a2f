/*
 * Campaign list response mapped from the JSON keys "status" and "data".
 */
package com.altezo.android.model.response

import com.altezo.android.model.CampaignDTO
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class CampaignListResponse : BaseResponse() {

    @SerializedName("status")
    var status: String? = null

    /**
     * Defaults to an empty list when constructed directly.
     */
    @SerializedName("data")
    var data: ArrayList<CampaignDTO> = arrayListOf()

}
