/*
 * Parses a timetable JSON string with Gson and copies the parts the app uses into flat fields. One
 * call to setExtTimeTableToGson fills everything: status first, then, only when the status is "0",
 * the line info, the station list and the train data. When parsing fails or the response has no
 * trainDoc, status becomes "200".
 */
package com.altezo.android.model.transit

import logging.AppLogger
import com.altezo.android.model.transit.exttimetable.ExtTimeTableModel
import com.altezo.android.model.transit.exttimetable.LineTimetableInfo
import com.altezo.android.model.transit.exttimetable.TimetableStationInfo
import com.altezo.android.model.transit.exttimetable.TimetableTrainData
import com.google.gson.Gson
import java.io.Serializable

class EKExtTimeTableModel : Serializable {
    var status: String? = null
    var lineTimetableInfo: LineTimetableInfo? = null
    val timetableStationInfoList: MutableList<TimetableStationInfo> = arrayListOf()
    var timetableTrainDataList: List<TimetableTrainData> = arrayListOf()

    fun setExtTimeTableToGson(string: String) {
        val gson: ExtTimeTableModel? = try {
            Gson().fromJson(string, ExtTimeTableModel::class.java)
        } catch (e: Exception) {
            AppLogger.logError(string)
            null
        }
        if (gson?.trainDoc != null) {
            status = gson.trainDoc.statusInfo.status
            // Any status other than "0" returns before the other fields are touched, so they keep
            // the values from an earlier call.
            if (status != "0") {
                return
            }
            lineTimetableInfo = gson.trainDoc.lineTimetable.lineTimetableInfo
            // Cleared so that repeated calls do not add to the previous result.
            timetableStationInfoList.clear()

            // Consecutive stations of the same group are listed only once
            var preStation: TimetableStationInfo? = null
            // preStation carries across line boundaries, so a group ending one line and starting
            // the next is kept only once.
            gson.trainDoc.lineTimetable.timetableLineInfoList.timetableLineInfo.forEach { tli ->
                tli.timetableStationInfoList.timetableStationInfo.forEach {
                    // Example: stations whose groups are A, A, B, A come out as A, B, A.
                    if (preStation == null || preStation?.groupInfo?.groupId != it.groupInfo.groupId) {
                        timetableStationInfoList.add(it)
                    }
                    preStation = it
                }
            }
            timetableTrainDataList =
                gson.trainDoc.lineTimetable.timetableTrainDataList.timetableTrainData
        } else {
            // Used when the JSON could not be parsed or held no trainDoc.
            status = "200"
        }
    }
}
