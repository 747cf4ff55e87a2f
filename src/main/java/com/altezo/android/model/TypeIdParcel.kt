/*
 * Gson reads type and id from JSON; @Parcelize writes both to a Parcel.
 */
package com.altezo.android.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TypeIdParcel (
    @SerializedName("type") var type: String? = null,
    @SerializedName("id") var id: String? = null
) : Parcelable
