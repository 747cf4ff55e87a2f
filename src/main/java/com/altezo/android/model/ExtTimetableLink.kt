package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * 外部の時刻表サイトのリンク
 *
 */
data class ExtTimetableLink(
        @SerializedName("A")
        var a: KeyDto? = null
)
