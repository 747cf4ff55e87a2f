/*
 * Gson-mapped holder for a nullable id string, defaulting to null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TrafficDetailId(
    @SerializedName("id") var id: String? = null
)
