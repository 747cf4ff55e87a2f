/*
 * Describes one row of the timetable filter list: an optional header title, a filter category code
 * and name, a select-all flag, its checked state and which corners are rounded. The row is
 * Serializable, so instances can go through Java serialization.
 */
package com.altezo.android.model

import java.io.Serializable

/**
 * Only isChecked and the two corner flags are var, so they can change after construction, and
 * isChecked starts as true.
 */
data class TimetableFilterDTO(val headerTitle : String? = null,
                              val filterType : Int? = null,
                              val filterName : String? = null,
                              val isAllCheck : Boolean = false,
                              var isChecked : Boolean = true,
                              var topRoundCorner : Boolean = false,
                              var bottomRoundCorner : Boolean = false) : Serializable {
  companion object {
    //当駅始発のみ
    const val FIRST_TRAIN_HEADER = "当駅始発"
    /**
     * The category codes 1, 2 and 3 are distinct values for filterType, each paired with its own
     * header constant.
     */
    const val FIRST_TRAIN : Int = 1
    //注記
    const val FIRST_TRAIN_FILTER_NAME : String = "当駅始発のみ"
    const val FIRST_TRAIN_NOTE : String = "始発"

    //列車種別
    const val TRAIN_KIND_HEADER = "列車種別"
    const val TRAIN_KIND : Int = 2
    //フィルター
    const val ALL_TRAIN_KIND = "すべての種別"

    //行先
    const val DESTINATION_STATION_HEADER = "行先"
    const val DESTINATION_STATION : Int = 3
    //フィルター
    const val ALL_DESTINATION_STATION = "すべての行先"
  }
}
