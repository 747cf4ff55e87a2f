/*
 * Wraps line search results, each giving area, code, company, name and ruby, plus a nullable more
 * flag.
 */
package com.altezo.android.model.response

/**
 * 路線を検索
 *
 */
class SearchLinesResponse(
    val more: Boolean?,
    val result: List<Line>?
) {

    inner class Line(
        val area: String?,
        val code: String?,
        val company: String?,
        val name: String?,
        val ruby: String?
    )
}
