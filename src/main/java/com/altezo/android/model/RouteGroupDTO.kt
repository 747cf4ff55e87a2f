/*
 * Read-only twin of RouteGroup: the same "A" and "T" mapping, but fields cannot change after
 * construction. Equality and hashing cover both fields.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class RouteGroupDTO(
    @SerializedName("A")
    val a: CountDto? = null ,
    @SerializedName("T")
    val t: String? = null
) {
    override fun toString() =
        "RouteGroupDTO(a=" + a + ", t=" + this.t + ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteGroupDTO) return false
        if (a != other.a) return false
        if (t != other.t) return false
        return true
    }

    override fun hashCode(): Int {
        // With only t null, the hash is 31 times a's hash.
        var result = (a?.hashCode() ?: 0)
        result = 31 * result + (t?.hashCode() ?: 0)
        return result
    }

}
