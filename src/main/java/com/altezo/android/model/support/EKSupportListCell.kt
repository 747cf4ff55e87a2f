/*
 * Holds one serializable row of a support list: an integer type code, a title, and an optional
 * subtext, icon and new-item label. All fields are read-only once the row is built.
 */
package com.altezo.android.model.support

import android.graphics.Bitmap

import java.io.Serializable

/**
 * サポートセル情報を保持するモデルクラス
 */

class EKSupportListCell(
    // タイプ定義（列挙体）
    val cellType: Int,
    // タイトルテキスト
    val mainText: String,
    // サブテキスト
    val subText: String? = null,
    // アイコン
    val icon: android.graphics.Bitmap? = null,
    // 新着有無
    val newText: String? = null,
) : Serializable {

    /**
     * Values for cellType. The field is a plain Int, so the constructor accepts any number, not
     * only these.
     */
    companion object {
        const val CELL_ACCOUNT = 0
        const val CELL_PUSH = 1
        const val CELL_ALARM = 2
        const val CELL_HINT = 3
        const val CELL_SHAKE = 4
        const val CELL_PREMIUM = 5
        const val CELL_REGIST = 6
        const val CELL_GUIDE = 7
        const val CELL_SUPPORT = 8

        const val CELL_PRIVACY_POLICY = 9
        const val CELL_ABOUT = 10
        const val CELL_ALTEZO_ACCOUNT = 11
        const val CELL_CAMPAIGN = 13
        const val CELL_INFORMATION = 14
        const val CELL_CANCEL_SUBSCRIPTION = 15
        const val CELL_EXTERNAL_TRANSMISSION = 16
    }
}
