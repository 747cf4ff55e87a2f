/*
 * Parcelable Gson holder for one nullable "code" string.
 */
package com.altezo.android.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CodeDto(
    @SerializedName("code")
    var code: String? = null,
) : Parcelable {
    /**
     * Prints the label A2 instead of the class name.
     */
    override fun toString(): String = "A2(code=$code)"
}
