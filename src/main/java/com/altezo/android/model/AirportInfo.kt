/*
 * Plain airport record of an ID plus prefecture, sub-area and area codes.
 */
package com.altezo.android.model

data class AirportInfo(
    val airportID: Int,
    val airportCode: String,
    val airportName: String,
    val prefectureCode: String,
    val subAreaCode: String,
    val areaCode: String
) {
}
