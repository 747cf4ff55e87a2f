/*
 * Holds one message detail entry from JSON and formats its dateTime for display.
 */
package com.altezo.android.model

import app.text.SearchUiHelpers
import com.google.gson.annotations.SerializedName

data class InfoDetailDTO(
    @SerializedName("ID")
    var id: String? = null,
    var dateTime: String? = null,
    var text: String? = null
) {
    /**
     * 詳細メッセージの日付時間を表示形式に変換します。
     * @return 日付時間文字列
     */
    fun getInfoDetailDateTime(): String {
        // A null result from reformatting becomes an empty string.
        return SearchUiHelpers.reformatDate(dateTime,"yyyyMMddHHmm","M月d日 HH:mm") ?: ""
    }
}
