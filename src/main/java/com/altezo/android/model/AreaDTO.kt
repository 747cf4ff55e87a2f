package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * 各エリアのマスタ情報保持用クラス
 * @property area
 * @property prefectures
 */
data class AreaDTO(
        val area: Area?,
        val prefectures: List<Prefecture>?
) {
    /**
     * APIで利用するエリアマスタの内部クラス(エリア)
     */
    class Area(id: String, name: String) : BaseTrafficDTO(id, name, false)

    /**
     * 都道府県マスタ
     */
    class Prefecture(id: String?, name: String?,
                     @SerializedName("companys") val companies: List<Company>?)
        : BaseTrafficDTO(id, name, false)

    /**
     *　会社マスタ
     */
    class Company(id: String?, name: String?, isTraffic: Boolean = false,
                  val lines: List<Line>?)
        : BaseTrafficDTO(id, name, isTraffic)

    /**
     * 路線マスタ
     */
    class Line(id: String?, name: String?,
               @SerializedName("short_name")
               val shortName: String?,
               val suppliers: List<Supplier>?,
               @SerializedName("traffic_status")
               val trafficStatus: String?,
               val details: List<Detail>?,
               isTraffic: Boolean = false)
        : BaseTrafficDTO(id, name, isTraffic) {

        /**
         * データクラス
         * 路線情報の詳細項目用クラス
         */
        data class Detail(val status: String?,
                          val supplier: String?,
                          val text: String?,
                          val time: String?)

        /**
         * データクラス
         * 路線情報のサプライヤ用クラス
         */
        data class Supplier(val id: String?,
                            val name: String?)

    }

}
