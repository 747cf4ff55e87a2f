/*
 * StationInLine holds one stop on a route as Gson reads it, with each JSON key mapped to a field
 * by its serialized name. Derived properties sort the stop into spot, bus or train by its station
 * code. Others pick a city code from the first prefecture entry, read the station name in either
 * of its JSON shapes, and format the date and time into one string.
 */
package com.altezo.android.model

import logging.AppLogger as DebugLog
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class StationInLine(
    @SerializedName("A")
    var station: CodeDto? = null,
    @SerializedName("stationName")
    var stationName: Any? = null,
    @SerializedName("platformName")
    var platformName: String? = null,
    @SerializedName("date")
    var date: Date,
    @SerializedName("time")
    var time: Time,
    @SerializedName("coordinate")
    var coordinate: LineDirectionTrainDocDTO.Coordinate? = null,
    @SerializedName("timetableBusLinkInfo")
    var timetableLinkInfo: LineDirectionTrainDocDTO.TimetableLinkInfo? = null,
    @SerializedName("stationExitInfo")
    var stationExitInfo: StationExitInfo? = null,
    @SerializedName("airport")
    var airport: Airport? = null,
    @SerializedName("prefCityInfoList")
    val prefCityInfoList: PrefCityInfoList? = null,
) {

    /**
     * A non-string stationName gives that object's toString here, whereas stationNameString pulls
     * out its text.
     */
    fun getName(): String {
        return stationName?.toString() ?: ""
    }

    val cityInfo: CityInfoDTO?
        get() {
            if (prefCityInfoList?.prefCityInfo != null) {
                // Only the first prefecture entry is read; an empty list falls through to null.
                prefCityInfoList.prefCityInfo!!.getOrNull(0)?.let { prefCityInfo ->
                    return CityInfoDTO().apply {
                        // A parent city code wins over the city's own code; with neither present,
                        // the DTO is returned with no fields assigned here.
                        if (prefCityInfo.cityParentInfo?.code != null) {
                            code = prefCityInfo.cityParentInfo?.code ?: ""
                            parentCityCode = true
                        } else if (prefCityInfo.cityInfo?.code != null) {
                            code = prefCityInfo.cityInfo?.code ?: ""
                            parentCityCode = false
                        }
                    }
                }
            }
            return null
        }

    // stationName arrives either as a plain string or as a JSON object
    val stationNameString: String
        get() {
            DebugLog.log("Station from to: $stationName")
            // A String value is returned as is; anything else is turned back into a JSON tree and
            // read as StationName, giving "" when its text is null.
            return if (this.stationName is String) this.stationName.toString() else Gson().fromJson(
                Gson().toJsonTree(this.stationName),
                StationName::class.java
            )?.t ?: ""
        }

    fun getCode(): String = station?.code ?: ""
    // the "A" field under its serialized name, as route callers read it
    val a: CodeDto? get() = station
    /**
     * Spot status needs an exact match with one of two codes, so a null station is never a spot.
     */
    val isSpot: Boolean
        get() = station?.code == "10900" || station?.code == "10901"
    /**
     * Any code of seven or more characters counts as bus; a null station counts as length 0.
     */
    val isBus: Boolean
        get() = (station?.code?.length ?: 0) >= 7
    /**
     * Train is the fallback, so a stop with no station code is a train.
     */
    val isTrain: Boolean
        get() = !isSpot && !isBus

    /**
     * Every field is zero-padded, so month 3, hour 9 and minute 7 print as 03, 09 and 07.
     */
    fun getDateTimeFormat(): String {
        return String.format(
            Locale.JAPAN,  "%04d/%02d/%02d %02d:%02d",
            date.year.toInt(), date.month.toInt(), date.day.toInt(),
            time.hour.toInt(), time.min.toInt()
        )
    }
}
