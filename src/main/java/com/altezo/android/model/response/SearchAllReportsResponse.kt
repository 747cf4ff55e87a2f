/*
 * Holds a status string and report entries that pair a line ID with a count, which arrives as a
 * string.
 */
package com.altezo.android.model.response

class SearchAllReportsResponse(
    val status: String? = null,
    val result: ArrayList<LineReport>? = null
) : BaseResponse() {

    inner class LineReport(
        val count: String? = null,
        val lineId: String? = null
    )
}
