/*
 * Gson fills groupId and status from JSON; @Parcelize generates the Parcel code for both.
 */
package com.altezo.android.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupStatusParcel(
    @SerializedName("groupId") val groupId: String? = null,
    @SerializedName("status") val status: String? = null
) : Parcelable
