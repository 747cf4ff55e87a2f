/*
 * Gson writes each property of this request body under the snake_case JSON key named in its
 * @SerializedName.
 */
package com.altezo.android.model.request

import com.google.gson.annotations.SerializedName

/**
 * Only deviceId, model, version, lastStartupDate and lkey lack defaults, and every field is a
 * String.
 */
data class FcmTokenRequest(
    @SerializedName("device_id")  val deviceId: String,
    @SerializedName("model")      val model: String,
    @SerializedName("platform")   val platform: String = "01",
    @SerializedName("version")    val version: String,
    @SerializedName("last_startup_date") val lastStartupDate: String,
    @SerializedName("lkey")       val lkey: String,
    @SerializedName("eid")        val eid: String = "",
    @SerializedName("member")     val member: String = "0",
    @SerializedName("login")      val login: String = "0",
    @SerializedName("service")    val service: String = "01",
    @SerializedName("push_info_permit") val pushInfoPermit: String = "1"
)
