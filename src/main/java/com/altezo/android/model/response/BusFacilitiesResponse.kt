/*
 * Bus facilities reply: the requested code list, then results that each pair a company and a line
 * with a facility list, names held under ja.
 */
package com.altezo.android.model.response

import com.altezo.android.model.BusFacilityDTO

data class BusFacilitiesResponse(
    val condition: Condition? = null,
    val resultList: List<Result>? = null,
    val status: Int? = null
) : BaseResponse() {
    data class Condition(
        val codeList: List<String>? = null
    )

    /**
     * Every parameter has a default, so Kotlin gives a no-argument constructor and keys absent
     * from the JSON keep their null defaults.
     */
    data class Result(
        val company: Company? = null,
        val facilityList: List<BusFacilityDTO>? = null,
        val line: Line? = null
    ) {
        data class Company(
            val code: Int? = null,
            val name: Name? = null
        ) {
            data class Name(
                val ja: String? = null
            )
        }

        data class Line(
            val code: Int? = null,
            val name: Name? = null
        ) {
            data class Name(
                val ja: String? = null
            )
        }
    }
}
