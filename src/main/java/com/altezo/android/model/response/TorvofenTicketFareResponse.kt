/*
 * Models the Gson-parsed JSON of a fare search response, rooted at "trainDoc". TrainDoc holds a
 * status object and a RouteSectionList. Each RouteSectionItem in that list pairs a SeatClassList
 * of code and name pairs with a TrainList of TrainDataDTO entries. Each level is a nullable
 * wrapper around a nullable list, mirroring JSON in which a list sits under its own object key, so
 * a reader reaches seat classes through trainDoc, routeSectionList, routeSection, seatClassList
 * and seatClass with a safe call at every step. Any absent key leaves its property null, and the
 * data classes compare by value.
 */
package com.altezo.android.model.response

import com.altezo.android.model.StatusDto
import com.altezo.android.model.TrainDataDTO
import com.google.gson.annotations.SerializedName

// 料金運賃検索API
class TorvofenTicketFareResponse : BaseResponse() {
    // 運賃情報
    @SerializedName("trainDoc")
    var trainDoc: TrainDoc? = null

    // -------------------------------------------------------------------------------------------------
    // TrainDoc
    // -------------------------------------------------------------------------------------------------
    class TrainDoc {
        // ステータス
        @SerializedName("A")
        var a: StatusDto? = null

        // ルート区間群
        @SerializedName("routeSectionList")
        var routeSectionList: RouteSectionList? = null

        /**
         * Reads a's status directly rather than through a private getter. It is false when a is
         * null, when status is null, or when status is anything but "0", so a false result alone
         * does not tell a missing status apart from another status value.
         */
        val isResultOk: Boolean
            get() = a?.status == "0" // 結果OK
    }

    // -------------------------------------------------------------------------------------------------
    // RouteSectionListDTO：ルート区間群
    // -------------------------------------------------------------------------------------------------
    data class RouteSectionList(
        // ルート区間
        @SerializedName("routeSection")
        val routeSection: List<RouteSectionItem>? = null,
    )

    // -------------------------------------------------------------------------------------------------
    // RouteSectionDTO：ルート区間
    // -------------------------------------------------------------------------------------------------
    data class RouteSectionItem(
        // 座席クラス一覧
        @SerializedName("seatClassList")
        val seatClassList: SeatClassList? = null,
        // 列車一覧
        @SerializedName("trainList")
        val trainList: TrainList? = null,
    )

    // -------------------------------------------------------------------------------------------------
    // SeatClassListDTO：座席クラス一覧
    // -------------------------------------------------------------------------------------------------
    data class SeatClassList(
        // 座席クラス
        @SerializedName("seatClass")
        val seatClass: List<SeatClass>? = null,
    )

    // -------------------------------------------------------------------------------------------------
    // SeatClassDTO：座席クラス
    // -------------------------------------------------------------------------------------------------
    data class SeatClass(
        // コード
        @SerializedName("code")
        val code: String? = null,
        // 名称
        @SerializedName("name")
        val name: String? = null,
    )

    // -------------------------------------------------------------------------------------------------
    // TrainListDTO：列車一覧
    // -------------------------------------------------------------------------------------------------
    data class TrainList(
        // 列車
        @SerializedName("train")
        val trains: List<TrainDataDTO>? = null,
    )
}
