/*
 * Holds the JSON "count" field as a nullable string, not a number.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class CountDto(
    @SerializedName("count")
    var count: String? = null,
) {
    override fun toString(): String = "A6(count=$count)"
}
