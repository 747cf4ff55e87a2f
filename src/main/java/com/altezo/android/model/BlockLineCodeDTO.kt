/*
 * Gson maps the JSON keys "A" and "T" onto these nullable fields, both null by default.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class BlockLineCodeDTO (
    @SerializedName("A")
	var a: FieldFlgDto? = null,
    @SerializedName("T")
	var t: String? = null
)
