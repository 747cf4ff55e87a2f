/*
 * Parses a bus-facilities JSON string into a map from each requested code or route key to the
 * first result that matches it, and answers lookups against that map. setBusFacilitiesToGson
 * rebuilds the map, and the getters only read it, so they return empty, null or false until a
 * parse fills it. Keys must follow the mode chosen at parse time: line codes or route keys.
 */
package com.altezo.android.model.busfacility

import logging.AppLogger
import com.altezo.android.model.busfacility.busfacilities.GetBusFacilitiesModel
import com.altezo.android.model.busfacility.busfacilities.Result
import com.google.gson.Gson
import java.io.Serializable

/**
 * 路線、系統ごとのバスロケーションシステム対応状況リストを管理するクラス
 *
 */
class EKBusFacilitiesModel : Serializable {
    /**
     * 路線、系統ごとのバスロケーションシステム対応状況リストを管理するマップ
     */
    var facilitiesMap: HashMap<String, Result> = HashMap()

    /**
     * 企業名を返す 無ければ空文字列を返す
     *
     * @param code routeKeyまたはcodeをキーに設定する
     *
     * @return 該当データの企業名
     */
    fun getCompanyName(code: String): String {
        // A missing entry, company, name or Japanese name all give the same empty string.
        return facilitiesMap[code]?.company?.name?.ja ?: ""
    }

    /**
     * 路線名を返す 無ければ空文字列を返す
     *
     * @param code routeKeyまたはcodeをキーに設定する
     *
     * @return 該当データの路線名
     */
    fun getLineName(code: String): String {
        return facilitiesMap[code]?.line?.name?.ja ?: ""
    }

    /**
     * 該当データを返す
     *
     * @param code routeKeyまたはcodeをキーに設定する
     *
     * @return 該当データ 無ければnull
     */
    fun getResult(code: String): Result? {
        return facilitiesMap[code]
    }

    /**
     * 該当データが存在するかを返す
     *
     * @param code routeKeyまたはcodeをキーに設定する
     *
     * @return 対象データが存在すればtrue、存在しなければfalseを返す
     */
    fun isResult(code: String): Boolean {
        return facilitiesMap.containsKey(code)
    }

    /**
     * 路線、系統ごとのバスロケーションシステム対応状況リストにデータをセットする
     *
     * @param string バスロケーションシステム対応状況のGson文字列
     */
    fun setBusFacilitiesToGson(string: String?) {
        if (string == null) return
        // The map is cleared before parsing, so malformed JSON leaves it empty, while a null
        // string keeps the previous entries.
        facilitiesMap.clear()
        val model: GetBusFacilitiesModel = try {
            Gson().fromJson(string, GetBusFacilitiesModel::class.java)
        } catch (e: java.lang.Exception) {
            AppLogger.d("setBusFacilitiesToGson Error ", e)
            return
        }
        val routeKeyFlag: Boolean
        val targetList: List<String>?
        when {
            // When both lists are present, codeList wins, and keys are compared against line.code
            // converted to text.
            model.condition?.codeList != null -> {
                // code を使用して判断
                targetList = model.condition?.codeList
                routeKeyFlag = false
            }
            model.condition?.routeKeyList != null -> {
                // route key を使用して判断
                targetList = model.condition?.routeKeyList
                routeKeyFlag = true
            }
            else -> {
                // 対応していない場合は終了
                return
            }
        }
        // A requested code with no matching result gets no entry, and a repeated code is stored
        // again with the same first match.
        targetList?.also { codeList ->
            for (code in codeList) {
                model.resultList?.let { resultList ->
                    // 最初に一致したデータのみを登録する
                    for (result in resultList) {
                        // For example, with codeList ["12"], a result whose line.code prints as 12
                        // is stored under "12".
                        val targetCode = if (routeKeyFlag) result.routeKey else result.line.code.toString()
                        if (targetCode == code) {
                            facilitiesMap[code] = result
                            break
                        }
                    }
                }
            }
        }
    }
}
