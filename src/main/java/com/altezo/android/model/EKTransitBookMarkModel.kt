/*
 * Stores a saved transit route search and turns it back into search input, a display date, a route
 * label and an identifier. It keeps a station map keyed by position, a date-mode code, search time
 * in epoch milliseconds and a query string. The first constructor restores every field as given.
 * The Bundle constructor derives the rest: editName from the stations, startDate from the current
 * clock, engParam from the Bundle's String entries, and searchDate from DT and TM.
 */
package com.altezo.android.model

import util.StringFormatter
import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.d0_2
import app.ui2.AppUiUtils
import com.altezo.android.R
import com.altezo.android.model.report.SearchStationData
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EKTransitBookMarkModel : Serializable
{
    val srCode: Int
    val startDate: Long
    var engParam: String
    var editName: String
    // Keyed by position: initEditName puts key 1 first and key 2 last, with 3 to 5 between them in
    // that order; other keys are read only by getUniqueId.
    private var stations: HashMap<Int, StationDTO> = HashMap()
        private set

    // Adds keys 3, 4 and 5 in that fixed order and skips absent ones, so a map holding only keys
    // 1, 2 and 4 yields a one-element list.
    private fun getSVStation(): List<StationDTO> {
        val list = mutableListOf<StationDTO>()
        if(stations.containsKey(3)) {
            list.add(stations[3]!!)
        }
        if(stations.containsKey(4)) {
            list.add(stations[4]!!)
        }
        if(stations.containsKey(5)) {
            list.add(stations[5]!!)
        }
        return list
    }

    // Both constructors set this; the Bundle constructor takes it from DT and TM.
    val searchDate: Long

    // Builds a "first → stops → last" label from nameFinal, e.g. keys 1, 3 and 2 named A, C and B
    // give "A → C → B".
    private fun initEditName(): String {
        val builder = StringBuilder()
        builder.append(stations[1]?.nameFinal).append(" → ")
        if (stations.containsKey(3)) {
            builder.append(stations[3]?.nameFinal).append(" → ")
        }

        if (stations.containsKey(4)) {
            builder.append(stations[4]?.nameFinal).append(" → ")
        }

        if (stations.containsKey(5)) {
            builder.append(stations[5]?.nameFinal).append(" → ")
        }
        return builder.append(stations[2]?.nameFinal).toString()
    }

    constructor(stations: HashMap<Int, StationDTO>, editName: String, startDate: Long, srCode: Int, searchDate: Long, engParam: String) {
        @Suppress("UNCHECKED_CAST")
        this.stations = stations.clone() as HashMap<Int, StationDTO>
        this.editName = editName
        this.startDate = startDate
        this.srCode = srCode
        this.searchDate = searchDate
        this.engParam = engParam
    }

    // This is a getter, so each read builds a new SearchStationData from the current stations and
    // fields.
    val searchDataForTransit get() = SearchStationData().apply {
        sfStation = stations[1]
        stStation = stations[2]
        svStation = getSVStation()
        dateSelectType = srCode
        currentTime = searchDate
    }

    /**
     * 日付文字列
     *
     * @return 日付文字列
     */
    fun getSearchDateString(context:Context): String {
        // srCode 0 and 1 show date and time followed by their label; 2 and 3 switch to a date-only
        // pattern and add a label after a space; any other code gives date and time with no label.
        var dateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
        val target: String = when(srCode){
            0 -> { context.getString(R.string.label_trainsit_start) }
            1 -> { context.getString(R.string.label_transit_arrival) }
            2 -> {
                dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
                " ${context.getString(R.string.label_trainsit_first)}"
            }
            3 -> {
                dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
                " ${context.getString(R.string.label_transit_last)}"
            }
            else -> { "" }
        }

        val text = dateFormat.format(searchDate)
        return StringFormatter.concat(text, target)
    }

    // Joins each station's code with "-", using its name when the code is empty; the order follows
    // HashMap iteration.
    fun getUniqueId(): String = stations.values.joinToString("-") { stationCodeOrName(station = it) }

    companion object {
        @JvmStatic
        private fun stationCodeOrName(station :StationDTO): CharSequence = if (station.code.isNotEmpty()) {
            station.code
        } else {
            station.nameFinal.orEmpty()
        }
    }

    constructor(stations: HashMap<Int, StationDTO>, srCode: Int, bundle: Bundle) {
        @Suppress("UNCHECKED_CAST")
        this.stations = stations.clone() as HashMap<Int, StationDTO>
        // editName is derived from stations, so the map must be assigned on the line above first.
        this.editName = initEditName()
        this.startDate = Calendar.getInstance().timeInMillis
        this.srCode = srCode
        val builder = StringBuilder()
        var and = ""
        // Every String entry except LKEY is written as key and value; non-String values are
        // skipped, and the separator becomes "&" after the first key visited, whichever it is.
        bundle.keySet().forEach {
            if (it != "LKEY") {
                if (bundle[it] is String) {
                    d0_2.u(builder, and, it, "=")
                    builder.append(bundle.getString(it))
                }
            }
            and = "&"
        }
        engParam = builder.toString()
        AppUiUtils.requireStringSelfAlt("EKTransitBookMarkModel param : $engParam")

        // DT is required: if it is missing, !! throws here, outside the try below.
        val dt = bundle.getString("DT")!!
        val calendar = Calendar.getInstance()
        // If parsing fails, set is never reached and the calendar keeps the current time.
        try {
            // DT は yyyyMMdd、TM は HHmm の固定位置で読み取る
            if(bundle.containsKey("TM")){
                val tm = bundle.getString("TM")!!
                val year = dt.substring(0, 4).toInt()
                // Calendar months are zero-based, so "03" in positions 4 and 5 becomes 2.
                val month = dt.substring(4, 6).toInt() -1
                val dayOfMonth = dt.substring(6, 8).toInt()
                val hourOfDay = tm.substring(0, 2).toInt()
                val minute = tm.substring(2, 4).toInt()
                 calendar.set(year, month, dayOfMonth, hourOfDay, minute)
            }else{
                // Without TM, only year, month and day are set, so hour and minute keep the
                // current clock values.
                val year = dt.substring(0, 4).toInt()
                val month = dt.substring(4, 6).toInt() -1
                val dayOfMonth = dt.substring(6, 8).toInt()
                calendar.set(year,month, dayOfMonth)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        searchDate = calendar.timeInMillis
    }
}
