/*
 * Gson-mapped user info: a status and a content selection id, both optional.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class UserInfoDTO(
    @SerializedName("Status") val status: String? = null,
    @SerializedName("Contentselection-id") val contentSelectionId: String? = null
)
