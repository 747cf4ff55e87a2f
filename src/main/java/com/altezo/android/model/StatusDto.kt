/*
 * Parcelable Gson holder for one nullable "status" string.
 */
package com.altezo.android.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StatusDto(
    @SerializedName("status")
    var status: String? = null,
) : Parcelable {
    /**
     * Prints the label A1 rather than the class name.
     */
    override fun toString(): String = "A1(status=$status)"
}
