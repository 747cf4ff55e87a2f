/*
 * Gson model for a date with year, month, day and weekPattern strings, each nullable and
 * defaulting to null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class DateDTO(
    @SerializedName("year"
    ) val year: String? = null,
    @SerializedName("month"
    ) val month: String? = null,
    @SerializedName("day"
    ) val day: String? = null,
    @SerializedName("weekPattern"
    ) val weekPattern: String? = null,
)
