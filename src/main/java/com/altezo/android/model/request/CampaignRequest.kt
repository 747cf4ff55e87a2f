/*
 * Gson-serialized campaign query that describes the user and the device; it is nested inside
 * CampaignListRequest.
 */
package com.altezo.android.model.request

import com.google.gson.annotations.SerializedName

/**
 * Only platform and model must be passed; appVersion defaults to empty and all other fields to
 * null. The JSON keys differ from some property names: model is written as deviceModel, altezoId
 * as eid and lKey as lkey.
 */
data class CampaignRequest (
    @SerializedName("serviceCd")
    var serviceCd: String? = null,
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("userIdType")
    var userIdType: String? = null,
    @SerializedName("memberStatus")
    var memberStatus: String? = null,
    @SerializedName("payStatus")
    var payStatus: String? = null,
    @SerializedName("payMethod")
    var payMethod: String? = null,
    @SerializedName("loginStatus")
    var loginStatus: String? = null,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("deviceModel")
    var model: String,
    @SerializedName("appVersion")
    var appVersion: String = "",
    @SerializedName("eid")
    var altezoId: String? = null,
    @SerializedName("accountId")
    var accountId: String? = null,
    @SerializedName("lkey")
    var lKey: String? = null)
