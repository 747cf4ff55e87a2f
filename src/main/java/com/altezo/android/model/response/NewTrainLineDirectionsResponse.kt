/*
 * Holds a parsed reply in which every field is nullable, so callers must null-check each level
 * before reading any direction entry.
 */
package com.altezo.android.model.response

/**
 * 新幹線方面の種別情報
 *
 */
data class NewTrainLineDirectionsResponse(
    val status: Int?,
    val message: String?,
    val condition: Condition?,
    val response: Response?
) : BaseResponse() {

    data class Condition(
        val sf: String?,
        val oldLineCode: String?
    )

    data class Response(
        val directionData: List<DirectionData>?
    ){
        /**
         * One entry ties a line code, line name and station code to that station's direction
         * names, given as plain strings.
         */
        data class DirectionData(
            val oldLineCode: String?,
            val oldLineName: String?,
            val stCode: String?,
            val direction: List<String>?,
        )
    }
}
