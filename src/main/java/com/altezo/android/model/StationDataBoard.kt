/*
 * Holds one board entry's four strings and derives a display label from them.
 */
package com.altezo.android.model

data class StationDataBoard(
    val boundFor: String,// 行き先
    val lineName: String,// 路線名
    val kind: String, // 種別
    val suffix: String// 行き先の後に付ける文字列
) {
    val name: String
        get() = "$lineName　$kind　$boundFor$suffix"
}
