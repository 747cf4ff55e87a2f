/*
 * Gson holder for the nullable "key" string, printed as A8.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class KeyDto(
    @SerializedName("key")
    var key: String? = null,
) {
    override fun toString(): String = "A8(key=$key)"
}
