/*
 * Read-only wrapper for the JSON key "option"; unlike PriorityOption, it defaults to null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class PriorityOptionDTO(
    @SerializedName("option")
    val option: OptionDTO? = null
)
