/*
 * Gson-mapped pair of group id and type, both nullable.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class GroupType(
    @SerializedName("groupId") var groupId: String? = null,
    @SerializedName("type") var type: String? = null
)
