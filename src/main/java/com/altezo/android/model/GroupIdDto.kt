package com.altezo.android.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * No toString override, so data-class output shows the name GroupIdDto.
 */
@Parcelize
data class GroupIdDto(
    @SerializedName("groupId")
    var groupId: String? = null,
) : Parcelable
