/*
 * Gson maps JSON keys "A" and "T" onto a and t, which stay mutable. Equality and hashing cover
 * both fields, and null counts as a value.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class RouteGroup(
    @SerializedName("A")
    var a: CountDto? = null ,
    @SerializedName("T")
    var t: String? = null
) {
    override fun toString() =
        "RouteGroup(a=" + a + ", t=" + this.t + ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteGroup) return false
        if (a != other.a) return false
        if (t != other.t) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts at 0 when a is null; with both null the hash is 0.
        var result = (a?.hashCode() ?: 0)
        result = 31 * result + (t?.hashCode() ?: 0)
        return result
    }

}
