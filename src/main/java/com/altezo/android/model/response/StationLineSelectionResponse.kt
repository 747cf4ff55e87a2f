/*
 * Models a JSON reply that carries candidate lines and candidate stations, nested from TrainDoc
 * down to selection lists, candidates and their entries. Gson maps each field by its property
 * name, except the fields tagged "A". Every level is nullable, so a reader has to check each link
 * while walking down.
 */
package com.altezo.android.model.response

import com.altezo.android.model.CodeDto
import com.altezo.android.model.NearStationQuery
import com.altezo.android.model.StatusDto
import com.google.gson.annotations.SerializedName

data class StationLineSelectionResponse(
    val trainDoc: TrainDoc?
) : BaseResponse() {

    /**
     * True only when trainDoc, its A block and that block's status are all present and the status
     * equals "0"; a null at any of those steps gives false.
     */
    val isSuccess: Boolean
        get() = trainDoc?.a?.status == "0"

    /**
     * Root of the payload: A holds the status object that isSuccess reads, and either selection
     * list may be absent.
     */
    data class TrainDoc(
        @SerializedName("A")
        val a: StatusDto?,
        val lineSelectionList: LineSelectionList?,
        val stationSelectionList: StationSelectionList?,
    ) {
        data class StationSelectionList(
            val candidateStationList: List<CandidateStation>?
        ) {
            /**
             * One candidate group: A holds a NearStationQuery, and station lists the stations that
             * belong to that group.
             */
            data class CandidateStation(
                @SerializedName("A")
                val a: NearStationQuery?,
                val station: List<Station>?
            ) {
                data class Station(
                    @SerializedName("A")
                    val a: CodeDto?,
                    val coordinate: Coordinate?,
                    val stationKanaName: String?,
                    val stationName: String?
                ) {
                    /**
                     * Latitude and longitude stay strings as sent, so they must be parsed before
                     * any numeric use.
                     */
                    data class Coordinate(
                        val latitude: String?,
                        val longitude: String?,
                    )
                }
            }
        }

        data class LineSelectionList(
            val candidateLineList: List<CandidateLine>?
        ) {
            data class CandidateLine(
                @SerializedName("A")
                val a: NearStationQuery?,
                val line: List<Line>
            ) {
                /**
                 * One line: its name, plus a codeList wrapper whose code field holds the line's
                 * code strings.
                 */
                data class Line(
                    val codeList: CodeList?,
                    val lineName: String?
                ) {
                    data class CodeList(
                        val code: List<String>
                    )
                }
            }
        }
    }
}
