/*
 * Gson holder for the nullable "default" field, printed under the label A5.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class DefaultDto(
    @SerializedName("default")
    var default: String? = null,
) {
    override fun toString(): String = "A5(default=$default)"
}
