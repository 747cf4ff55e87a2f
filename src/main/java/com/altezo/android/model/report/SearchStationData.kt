package com.altezo.android.model.report

import com.altezo.android.model.StationDTO
import com.altezo.android.model.TransitSettingDTO

/**
 * 検索条件
 */
class SearchStationData {
    /**
     * 出発駅
     */
    var stStation: StationDTO? = null

    /**
     * 到着駅
     */
    var sfStation: StationDTO? = null

    //経路駅
    var  svStation: List<StationDTO?> = ArrayList()

    //業務識別
    var bl: String? = null

    /**
     * 検索条件設定
     */
    var transitSettingDTO: TransitSettingDTO? = null

    /**
     * 日選択
     */
    var dateSelectType = 0

    //経路サマリーを表示フラグ
    var flagOpenSummary = false

    //経路サマリーを表示した時に登録される時間
    var currentTime: Long = 0
}
