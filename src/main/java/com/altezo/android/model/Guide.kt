/*
 * Gson fills lineList, commentLong and commentShort from same-named JSON keys; missing keys leave
 * them null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class Guide(
        @SerializedName("lineList") var lineList: SuggestLineList? = null,
        @SerializedName("commentLong") var commentLong: String? = null,
        @SerializedName("commentShort") var commentShort: String? = null
)
