/*
 * Mutable wrapper for the JSON key "option", defaulting to a new Option().
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class PriorityOption(
    @SerializedName("option")
    var option: Option? = Option()
)
