/*
 * Models the JSON reply for line details so Gson can build it in one pass. The root holds a
 * status, a message, a Condition with a count, and the list of line records under the "response"
 * key. Each LineDetailsDTO nests the regions, operators, connecting lines and trains of one line,
 * and each Train nests its stations. Property names match JSON keys except where @SerializedName
 * renames them. Same-named nested classes (Company, City, BusCompany) are distinct types, and each
 * use resolves to the innermost enclosing one.
 */
package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName

/**
 * 路線詳細情報のレスポンスデータモデル
 */
data class LineDetailsResponse(
    val condition: Condition,
    val message: String,
    @SerializedName("response")
    val lineDetails: List<LineDetailsDTO>,
    val status: Int
) : BaseResponse() {
    
    /**
     * One element of the "response" array. Each List here is a whole JSON sub-array, and
     * lineGroupList holds plain strings rather than objects.
     */
    data class LineDetailsDTO(
        val affiliationLine: List<AffiliationLine>,
        val area: List<Area>,
        val busCompanyList: List<BusCompany>,
        val city: List<City>,
        val company: List<Company>,
        val lineCode: String,
        val lineColor: String,
        val lineColorCode: String,
        val lineGroupCode: String,
        val lineGroupList: List<String>,
        val lineName: String,
        val lineRuby: String,
        val lineShortName: String,
        val noriireLine: List<NoriireLine>,
        val pref: List<Pref>,
        val timetable: String,
        val traffic: String,
        val train: List<Train>
    ) {
        data class AffiliationLine(
            val code: String,
            val name: String
        )
        
        data class Area(
            val code: String,
            val name: String
        )
        
        data class BusCompany(
            val code: String
        )
        
        data class City(
            val code: String,
            val name: String,
            @SerializedName("seirei_code")
            val seireiCode: String?,
            @SerializedName("seirei_name") 
            val seireiName: String?
        )
        
        data class Company(
            val code: String,
            val name: String,
            val ruby: String,
            val serviceName: String,
            val serviceRuby: String
        )
        
        /**
         * Inside this class, Company means the two-field NoriireLine.Company, not the five-field
         * LineDetailsDTO.Company, so each entry here maps only code and name.
         */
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
        
        data class Pref(
            val city: List<City>,
            val code: String,
            val name: String
        ) {
            /**
             * Has the same shape as LineDetailsDTO.City but is a separate type. The seirei fields
             * are nullable, so a missing or null key yields null.
             */
            data class City(
                val code: String,
                val name: String,
                @SerializedName("seirei_code")
                val seireiCode: String?,
                @SerializedName("seirei_name")  
                val seireiName: String?
            )
        }
        
        data class Train(
            val stationList: List<Station>,
            val trainCode: String,
            val trainColor: String,
            val trainName: String
        ) {
            /**
             * timetableLink is typed List<Any>, so Gson builds each element as a generic value
             * such as a map, string or number, and callers must cast it.
             */
            data class Station(
                val busCompanyList: List<BusCompany>,
                val code: String,
                val distance: String,
                val ekiNumber: String,
                val name: String,
                val ruby: String,
                val switchLine: List<SwitchLine>,
                val time: String,
                val timetableLink: List<Any>
            ) {
                data class BusCompany(
                    val code: String
                )
                
                data class SwitchLine(
                    val code: String,
                    val name: String,
                    val norikae: String,
                    val ruby: String
                )
            }
        }
    }
    
    /**
     * Read from the "condition" object at the root of the reply.
     */
    data class Condition(
        val count: Int
    )
}
