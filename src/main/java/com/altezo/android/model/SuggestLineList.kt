/*
 * Gson reads the JSON "line" array into line, which is otherwise null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class SuggestLineList(
    @SerializedName("line") var line: List<SuggestLine>? = null
)
