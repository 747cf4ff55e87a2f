/*
 * Gson holder for the JSON "name" and "must" fields, both nullable strings.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class NameMustDto(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("must")
    var must: String? = null,
) {
    override fun toString(): String = "A4(name=$name, must=$must)"
}
