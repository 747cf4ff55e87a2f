/*
 * Gson wrapper for the list under the JSON key "lineMsg", null when absent.
 */
package com.altezo.android.model

import com.altezo.android.model.route.LineMsg
import com.google.gson.annotations.SerializedName

class LineMsgList(
    @SerializedName("lineMsg")
    var lineMsg: ArrayList<LineMsg>? = null
)
