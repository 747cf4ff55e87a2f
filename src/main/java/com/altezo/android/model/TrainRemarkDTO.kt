/*
 * Remark model: JSON "A" holds the type object, "T" the text.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TrainRemarkDTO(
    @SerializedName("A")
    val a: TypeIdParcel? = null,

    @SerializedName("T")
    val text: String? = null
) {
    fun byPassRemark(): Boolean {
        // Only "time_change" or "rezervecode" return true; a null A or type returns false.
        return this.a?.type == "time_change" || this.a?.type == "rezervecode"
    }
}
