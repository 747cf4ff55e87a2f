/*
 * Gson wrapper holding a list of UniLineSectionCode entries, empty by default.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class UniLineSectionCodeList(
    @SerializedName("uniLineSectionCode") var uniLineSectionCode: ArrayList<UniLineSectionCode> = arrayListOf()
)
