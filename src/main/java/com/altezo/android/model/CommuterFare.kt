/*
 * Gson-mapped pairing of a term with its fare, both nullable strings.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class CommuterFare (
        @SerializedName("term")
        var term: String? = null,
        @SerializedName("fare")
        var fare: String? = null)
