/*
 * Gson-mapped model of a bus line response, holding companies, bus stops under a condition, lines
 * with their directions and a linkability string. Every field is nullable with a null default, so
 * keys missing from the JSON stay null. Two helpers derive display data: a stop's city code, taken
 * from its first pref-city entry, and a bracketed list of company names.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class BusLinesDTO(
    @SerializedName("A") val a: StatusDto? = null,
    @SerializedName("companyList") val companyList: CompanyList? = null,
    @SerializedName("condition") val condition: Condition? = null,
    @SerializedName("lineList") val lineList: LineList? = null,
    @SerializedName("linkability") val linkAbility: String? = null,
) {
    data class Condition(
        @SerializedName("busstopList") val busStopList: BusstopList? = null,
    ) {
        data class BusstopList(
            @SerializedName("busstop") val busStop: List<BusStop>? = null
        ) {
            data class BusStop(
                @SerializedName("code") val code: String? = null,
                @SerializedName("name") val name: String? = null,
                @SerializedName("type") val type: String? = null,
                @SerializedName("prefCityInfoList") val prefCityInfoList: PrefCityInfoList? = null,
            ) {
                /** Uses the parent city code when present, otherwise the city code. */
                fun getCityInfo(): CityInfoDTO? {
                    // Only the first pref-city entry is read; a missing or empty list makes the
                    // method return null.
                    val prefCityInfo = prefCityInfoList
                        ?.prefCityInfo
                        ?.getOrNull(0)
                        ?: return null

                    // When neither code is present, the new CityInfoDTO is returned with its
                    // fields left as constructed rather than null.
                    return CityInfoDTO().also {
                        // A parent city code wins over the city's own code, and parentCityCode
                        // records which one was used.
                        if (prefCityInfo.cityParentInfo?.code != null) {
                            it.code = prefCityInfo.cityParentInfo?.code ?: ""
                            it.parentCityCode = true
                        } else if (prefCityInfo.cityInfo?.code != null) {
                            it.code = prefCityInfo.cityInfo?.code ?: ""
                            it.parentCityCode = false
                        }
                    }
                }
            }
        }
    }

    data class CompanyList(
        @SerializedName("company") val company: List<Company>? = null,
    ) {
        data class Company(
            @SerializedName("code") val code: String? = null,
            @SerializedName("name") val name: String? = null,
        )
        /**
         * Builds the names in list order, skipping null entries and null names. For example,
         * companies named "North" and "South" give "[North] [South] " with a trailing space, while
         * a null or empty list gives "".
         */
        fun companyName(): String {
            var name = ""
            company?.forEach { if (it?.name != null) name +="[${it.name}] " }
            return name
        }
    }

    data class LineList(
        @SerializedName("line") val line: List<Line>? = null,
    ){
        data class Line(
            @SerializedName("code") val code: String? = null,
            @SerializedName("directionList") val directionList: DirectionList? = null,
            @SerializedName("name") val name: String? = null,
        ){
            data class DirectionList(
                @SerializedName("direction") val direction: List<Direction>? = null,
            ){
                data class Direction(
                    @SerializedName("code") val code: String? = null,
                    @SerializedName("name") val name: String? = null,
                )
            }
        }
    }
}
