/*
 * Gson-mapped holder for a nullable company string, defaulting to null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TrafficCompany(
    @SerializedName("company") var company: String? = null
)
