/*
 * Holds one company's data as nested immutable value classes: its areas, its lines with their
 * noriireLine entries and those entries' companies, and its prefs with their cities.
 */
package com.altezo.android.model

data class CompanyDTO(
    val areaList: List<Area>,
    val companyCode: String,
    val companyName: String,
    val companyServiceName: String,
    val lineList: List<Line>,
    val prefList: List<Pref>
) {
    data class Area(
        val code: String,
        val name: String
    )

    data class Line(
        val lineCode: String,
        val lineName: String,
        val lineShortName: String,
        val noriireLine: List<NoriireLine>,
        val timetable: String
    ) {
        data class NoriireLine(
            val company: List<Company>,
            val lineCode: String,
            val lineName: String
        ) {
            data class Company(
                val code: String,
                val name: String
            )
        }
    }

    data class Pref(
        val city: List<City>,
        val code: String,
        val name: String
    ) {
        /**
         * seirei_code and seirei_name are the only nullable fields in this whole tree, so code
         * reading a City must allow them to be missing.
         */
        data class City(
            val code: String,
            val name: String,
            val seirei_code: String?,
            val seirei_name: String?
        )
    }
}
