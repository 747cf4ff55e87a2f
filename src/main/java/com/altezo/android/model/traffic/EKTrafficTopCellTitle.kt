/*
 * Title row whose type is always set to CELL_HEADER when it is built.
 */
package com.altezo.android.model.traffic

/**
 * タイトル（今日・明日・エリア名等）セルクラス
 *
 */
class EKTrafficTopCellTitle(
    // タイトル
    var title: String
) : EKTrafficTopCell() {

    init {
        cellType = CELL_HEADER
    }
}
