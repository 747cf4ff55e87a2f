/*
 * Gson-mapped pairing of an IC card value with a group id.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class IcCardGroup(
    @SerializedName("icCard") val icCard: String? = null,
    @SerializedName("groupId") val groupId: String? = null
)
