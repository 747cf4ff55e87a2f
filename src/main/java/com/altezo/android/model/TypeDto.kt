/*
 * Gson holder for a nullable "type" string that can be both parcelled and Java-serialized.
 */
package com.altezo.android.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TypeDto(
    @SerializedName("type")
    var type: String? = null,
) : Parcelable, java.io.Serializable {
    /**
     * Prints the label A3 instead of the class name.
     */
    override fun toString(): String = "A3(type=$type)"
}
