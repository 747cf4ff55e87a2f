/*
 * Keeps one process-wide store of service-status entries parsed from JSON, plus per-line report
 * counts, and answers lookups by line ID. setTraffic replaces the entry list, rebuilds the area
 * and company maps from the line database for each listed line, and stamps the current minute.
 * setReport replaces the report counts on its own. getInfoStatus reads the list with !!, so
 * setTraffic must run first. isReload compares the stamped HH:mm with the clock, so a reload is
 * due once the minute changes.
 */
package com.altezo.android.model.traffic

import android.content.Context
import android.database.Cursor

import com.altezo.android.model.mobtwapi.summary.Result
import com.altezo.android.model.mobtwapi.summary.SummaryModel
import com.altezo.android.model.traffic.api.AllTrafficModel
import com.altezo.android.model.traffic.api.Info
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import database.LineDatabase

/**
 * 運行情報リストクラス -単一リストの取得データをカウント・返却する
 *
 */
class EKTrafficModel private constructor() {

    // 全路線情報モデル
    private var model: AllTrafficModel? = null

    // 運行情報リスト
    private var infoList: List<Info>? = null

    // レポートリスト（口コミ）
    private var reportList: List<Result>? = null

    // 再読込み時間
    var reloadTime: String? = null
        private set

    // 注目路線登録されたエリアのMapデータ
    private val areaAttentionMap: MutableMap<String, Boolean> = mutableMapOf()

    // 注目路線登録された会社のMapデータ
    private val companyAttentionMap: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Single shared instance, created once; the private constructor prevents others.
     */
    companion object {
        // 運行情報モデルクラス
        val instance: EKTrafficModel = EKTrafficModel()
    }

    /**
     * 注目路線情報のエリア登録・会社登録のMapを生成
     */
    private fun setAttentionDataMap(context: Context) {
        // 路線データベース
        val db = LineDatabase.getInstance(context)
        // Both maps are cleared first, so areas and companies of lines no longer listed stop
        // counting as registered.
        areaAttentionMap.clear()
        companyAttentionMap.clear()

        var cursor: Cursor? = null
        for (i in infoList!!.indices) {
            // A failure for one line, such as a null lineId or a database error, is swallowed and
            // the loop goes on to the next line.
            try {
                cursor = db.queryByLineId(infoList!![i].lineId!!)
                if (cursor != null) {
                    cursor.moveToFirst()
                    // For every row matched by the line ID, column 0 is taken as the area and
                    // column 1 as the company.
                    for (j in 0 until cursor.count) {
                        // エリア情報
                        val area: String = cursor.getString(0)
                        // 会社情報
                        val company: String? = cursor.getString(1)
                        if (!areaAttentionMap.containsKey(area)) {
                            areaAttentionMap[area] = true
                        }
                        // Company keys join area and company with an underscore: area "A" and
                        // company "B" give "A_B". A null company becomes the text "null" in the
                        // key.
                        if (!companyAttentionMap.containsKey("${area}_${company}")) {
                            companyAttentionMap["${area}_${company}"] = true
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                // 何もしない
            } finally {
                // カーソルを解放
                if (cursor != null) cursor.close()
            }
        }
    }

    /**
     * 路線IDを元に該当する運行情報モデルリストを返却
     */
    fun getInfoList(checkLineId: String): MutableList<Info> {
        // Returns a new list of every entry with this line ID, in list order; it is empty when
        // nothing is loaded or nothing matches.
        val list: MutableList<Info> = mutableListOf()
        // 運行情報を持たない場合終了
        if (infoList == null) {
            return list
        }
        val size = infoList!!.size
        for (i in 0 until size) {
            if (infoList!![i].lineId == checkLineId) {
                list.add(infoList!![i])
            }
        }
        return list
    }

    /**
     * 路線IDを元に該当する運行ステータスと時間を返却
     */
    fun getInfoStatus(lineId: String, isTime: Boolean): String {
        val size = infoList!!.size
        // 最終ステータス
        for (i in 0 until size) {
            if (infoList!![i].lineId == lineId) {
                // 運行状況
                var status = ""
                // 運行状況時間
                var time = ""
                if (infoList!![i].details != null) {
                    // Later details overwrite earlier ones until the status is 運休, 運転見合わせ or バス代行,
                    // which then sticks along with its time. Example: details 遅延, 運転見合わせ, 平常 end
                    // as 運転見合わせ.
                    for (detail in infoList!![i].details!!) {
                        // 運休・運転見合わせ・バス代行の場合変更しない
                        if (status != "") {
                            if (status == "運休" || status == "運転見合わせ" || status == "バス代行") {
                                continue
                            }
                        }
                        status = detail.status!!
                        time = detail.time!!
                    }
                } else {
                    // Without details, the entry's own time is used and the status is the fixed
                    // text 運転状況.
                    time = infoList!![i].time!!
                    status = "運転状況"
                }

                // 運行表示
                if (!isTime || time == "") {
                    return status
                }
                // Characters 8–9 are read as the hour and 10–11 as the minute. A time whose
                // characters 8–11 are "0930" turns status S into "S(09:30)". A time shorter than
                // 12 characters throws here.
                val timeHH = time.substring(8, 10)
                val timeMM = time.substring(10, 12)
                status = "$status($timeHH:$timeMM)"

                return status
            }
        }
        // An empty string means no entry has this line ID.
        return ""
    }

    /**
     * 路線口コミ数を取得
     */
    fun getReportCount(lineId: String): Int {
        var model: Result? = null
        if (reportList != null)
            for (reportModel in reportList!!) {
                if (reportModel.lineId == lineId) {
                    model = reportModel
                    break
                }
            }
        // Uses the first report with this line ID. It returns 0 when reports are not loaded or
        // none match.
        return model?.count ?: 0
    }

    /**
     * サマリー情報を読込み
     */
    fun setReport(string: String) {
        // jsonデータを落とす
        val model: SummaryModel? = Gson().fromJson(string, SummaryModel::class.java)
        // Only status "1" replaces the report list; any other response keeps the previous one.
        if (model?.status != null && model.status == "1") {
            reportList = model.result
        }
    }

    /**
     * 運行情報を読込み
     */
    fun setTraffic(context: Context, string: String) {
        model = Gson().fromJson(string, AllTrafficModel::class.java)
        // A null model or a missing info list becomes an empty list, so isTraffic is false but
        // later lookups do not hit a null list.
        infoList = if (model != null && model!!.trainDoc.info != null) {
            model!!.trainDoc.info
        } else {
            mutableListOf()
        }
        setAttentionDataMap(context)
        // Stamps the load minute that isReload compares against.
        reloadTime = SimpleDateFormat("HH:mm", Locale.JAPAN).format(Date())
    }


    /**
     * 時刻を取得
     */
    fun getTime(): String? {
        if (model == null || model!!.trainDoc.time == null) return null
        return model!!.trainDoc.time
    }

    /**
     * 運行情報が読込まれているか
     */
    val isTraffic: Boolean
        get() = infoList?.isNotEmpty() == true

    /**
     * Mapデータから注目路線登録されているエリアを検索
     */
    fun isAttentionArea(area: String): Boolean = areaAttentionMap.containsKey(area)

    /**
     * Mapデータから注目路線登録されている会社を検索
     */
    fun isAttentionCompany(area: String, company: String): Boolean {
        return companyAttentionMap.containsKey("${area}_${company}")
    }

    /**
     * 再読込みが必要か
     */
    fun isReload(): Boolean {
        val time: String = SimpleDateFormat("HH:mm", Locale.JAPAN).format(Date())
        // True when nothing is loaded yet or the current HH:mm differs from the stamp. For
        // example, data loaded at 10:05 reports false until 10:06.
        return (reloadTime == null || reloadTime != time)
    }
}
