/*
 * Gson-mapped pair of an optional uniLineCode and an optional sectionCode.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class UniLineSectionCode(
    @SerializedName("uniLineCode") var uniLineCode: String? = null,
    @SerializedName("sectionCode") var sectionCode: String? = null
)
