/*
 * Gson holder for the nullable "fieldFlg" string, printed under the label A9.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class FieldFlgDto(
    @SerializedName("fieldFlg")
    var fieldFlg: String? = null,
) {
    override fun toString(): String = "A9(fieldFlg=$fieldFlg)"
}
