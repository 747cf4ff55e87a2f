/*
 * Gson-mapped holder for a nullable selected string, defaulting to null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class SelectedFlag(
    @SerializedName("selected") var selected: String? = null
)
