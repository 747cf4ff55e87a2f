/*
 * A Gson-mapped line suggestion that pairs a code object under JSON key A with a line name.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class SuggestLine(
    @SerializedName("A")
    var a: CodeDto? = null,
    @SerializedName("lineName")
    var lineName: String? = null
)
