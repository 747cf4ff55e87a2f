/*
 * Base route-list cell that records its kind in cellType and builds the move, wait and ride time
 * labels shown between the legs of a list of Line objects. getMoveTime and getWaitTime both read
 * the same "real" change-time entry, and getWaitTime subtracts it from the gap between two legs.
 * getRideTime measures a run of consecutive legs that share one groupId. All label text comes from
 * string resources of the application held by TransitComposables. If that holder is unset,
 * getMoveTime and getWaitTime throw IllegalStateException, while getRideTime returns whatever text
 * it has built so far. Subclasses set cellType in their init, and updateHeader only writes into a
 * header subclass.
 */
package com.altezo.android.model.route

import app.AdViewRenderer as TransitComposables // the application holder (MyApplication sets it with TransitComposables.application)
import com.altezo.android.R
import com.altezo.android.model.ArrivalTime
import com.altezo.android.model.Line
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

open class EKNorikaeRouteCell : Serializable {
    /**
     * Kind of cell, one of the CELL_ constants in the companion; it is 0 (CELL_HEADER) by default.
     */
    var cellType: Int = 0

    constructor() {
        this.cellType = 0
    }

    constructor(cellType: Int) {
        this.cellType = cellType
    }

    /**
     * Returns the move label for leg idx; for example, 75 real minutes give the move text, "1",
     * the hour text, "15" and the minutes text. It returns null for idx 0 or when no positive real
     * change time exists, but an empty string when the leg shares its groupId with the previous
     * one. Both legs need lineInfo, or the !! throws.
     */
    fun getMoveTime(lineList: List<Line>, idx: Int): String? {
        val sb = StringBuilder()

        if (idx > 0) {
            val line = lineList[idx]
            val prevLine = lineList[idx - 1]
            if (prevLine.lineInfo!!.groupId.equals(line.lineInfo!!.groupId)) {
                return sb.toString()
            }

            // The last change time of type "real" wins
            val moveTimeMin = line.changeTimeList?.let {
                // Each value is min plus hour times 60, both parsed with toInt, so a non-numeric
                // string throws NumberFormatException.
                it.changeTime.fold(0) { acc, changeTime ->
                    if (changeTime.a!!.type.equals("real")) {
                        changeTime.min!!.toInt() + changeTime.hour!!.toInt() * 60
                    } else {
                        acc
                    }
                }
            } ?: 0

            if (moveTimeMin > 0) {
                sb.append(
                    TransitComposables.application?.getString(R.string.move)
                        ?: throw IllegalStateException("Context not initialized")
                )

                // Hours appear only from 60 minutes; exactly 60 prints the hour part and skips
                // minutes because the remainder is 0.
                if (moveTimeMin >= 60) {
                    sb.append(moveTimeMin / 60)
                    sb.append(
                        TransitComposables.application?.getString(R.string.hour)
                            ?: throw IllegalStateException("Context not initialized")
                    )
                }

                val remainingMin = moveTimeMin % 60
                if (remainingMin != 0) {
                    sb.append(remainingMin)
                    sb.append(
                        TransitComposables.application?.getString(R.string.minutes)
                            ?: throw IllegalStateException("Context not initialized")
                    )
                }
            }
        }

        return if (sb.isNotEmpty()) sb.toString() else null
    }

    /**
     * Returns the wait label for leg idx: minutes from the previous leg's arrival to this leg's
     * departure, minus the real change time. For example, arrival 10:00, departure 10:25 and 10
     * change minutes give 15 with the label_wait text; with no change time the transit text is
     * used instead. Null and empty-string results follow the same rules as getMoveTime.
     */
    fun getWaitTime(lineList: List<Line>, idx: Int): String? {
        val sb = StringBuilder()

        if (idx > 0) {
            val line = lineList[idx]
            val prevLine = lineList[idx - 1]
            if (prevLine.lineInfo!!.groupId.equals(line.lineInfo!!.groupId)) {
                return sb.toString()
            }

            // The last change time of type "real" wins
            val moveTimeMin = line.changeTimeList?.changeTime?.fold(0) { acc, changeTime ->
                if (changeTime.a!!.type.equals("real")) {
                    changeTime.min!!.toInt() + changeTime.hour!!.toInt() * 60
                } else {
                    acc
                }
            } ?: 0

            // Date and time are joined as "date time" and must match this pattern; a
            // ParseException is swallowed below and leaves the result null.
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.JAPAN)
            val prevStationTo = "${prevLine.stationTo!!.date!!.dateFormat} ${prevLine.stationTo!!.time!!.getTime()}"
            val lineFrom = "${line.stationFrom!!.date!!.dateFormat} ${line.stationFrom!!.time!!.getTime()}"

            try {
                val stationToMillis = sdf.parse(prevStationTo).time
                val lineFromMillis = sdf.parse(lineFrom).time
                // The millisecond gap is cut to whole minutes as a Long, which is why the
                // remainder check compares with 0L; a zero or negative wait prints nothing.
                val waitTimeMin = ((lineFromMillis - stationToMillis) / (1000 * 60)) - moveTimeMin

                if (waitTimeMin > 0) {
                    sb.append(
                        if (moveTimeMin == 0) TransitComposables.application?.getString(R.string.transit)
                            ?: throw IllegalStateException("Context not initialized")
                        else TransitComposables.application?.getString(R.string.label_wait)
                            ?: throw IllegalStateException("Context not initialized")
                    )

                    if (waitTimeMin >= 60) {
                        sb.append(waitTimeMin / 60)
                        sb.append(
                            TransitComposables.application?.getString(R.string.hour)
                                ?: throw IllegalStateException("Context not initialized")
                        )
                    }

                    if (waitTimeMin % 60 != 0L) {
                        sb.append(waitTimeMin % 60)
                        sb.append(
                            TransitComposables.application?.getString(R.string.minutes)
                                ?: throw IllegalStateException("Context not initialized")
                        )
                    }
                }
            } catch (_: ParseException) {
            }
        }

        return if (sb.isNotEmpty()) sb.toString() else null
    }

    /**
     * Stores the thresholds read by the header's isEasy, isLowFare, isLowFareIc and isFastTime; on
     * a cell that is not an EKNorikaeRouteCellHeader the call does nothing.
     */
    fun updateHeader(mEasyCount: Int, mLowFare: Int, mLowFareIc: Int, mFastTime: ArrivalTime?) {
        if (this is EKNorikaeRouteCellHeader) {
            easyCount = mEasyCount
            lowFare = mLowFare
            lowFareIc = mLowFareIc
            fastTime = mFastTime
        }
    }

    companion object {
        val typeCount: Int
            get() = 10

        const val CELL_HEADER = 0
        const val CELL_HEADER_STATION = 1
        const val CELL_FOOTER_STATION = 2
        const val CELL_STATION = 3
        const val CELL_LINE = 4
        const val CELL_RIDING = 5
        const val CELL_SUGGEST = 6
        const val CELL_LINE_MESSAGE = 7

        const val RAILWAY_TYPE_AIR = 0
        const val RAILWAY_TYPE_BUS = 1
        const val RAILWAY_TYPE_WALK = 2
        const val RAILWAY_TYPE_TRAIN = 3

        /**
         * Returns the ride time for leg idx, stretched to the last following leg in the same
         * group. It returns an empty string when the previous leg shares the groupId; two missing
         * lineInfo values also count as equal here.
         */
        fun getRideTime(lineList: List<Line>, idx: Int): String {
            val sb = StringBuilder()
            val line = lineList[idx]
            if (idx != 0) {
                val prevLine = lineList[idx - 1].lineInfo
                if (prevLine?.groupId.equals(line.lineInfo?.groupId)) {
                    return sb.toString()
                }
            }
            try {
                var lastLine: Line? = line
                // A leg with one of these three names, or the final leg, is measured on its own;
                // otherwise the following legs are scanned.
                if (line.lineName == "移動" || line.lineName == "徒歩" || line.lineName == "飛行機" || idx >= lineList.size - 1) {
                    lastLine = line
                } else {
                    // The run stops at a leg with either of the two listed names or with a
                    // different groupId; for example, legs 2 to 4 in one group and leg 5 outside
                    // it give lastLine = leg 4.
                    for (i in idx + 1 until lineList.size) {
                        if (lineList[i].lineName == "移動" || lineList[i].lineName == "徒歩") {
                            break
                        }
                        if (line.lineInfo!!.groupId.equals(lineList[i].lineInfo!!.groupId)) {
                            lastLine = lineList[i]
                        } else {
                            break
                        }
                    }
                }
                val from = line.stationFrom?.getDateTimeFormat().orEmpty()
                val to = lastLine?.stationTo?.getDateTimeFormat().orEmpty()
                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.JAPAN)
                val fromDate = sdf.parse(from)
                // Whole minutes from this leg's departure to lastLine's arrival; for example, 8:05
                // to 9:50 is 105, printed as "1" hour "45" minutes.
                val diff = ((sdf.parse(to).time - fromDate.time) / (1000 * 60)).toInt()
                if (diff >= 60) {
                    sb.append(diff / 60)
                    sb.append(
                        TransitComposables.application?.getString(R.string.hour)
                            ?: throw IllegalStateException("Context not initialized")
                    )
                }
                // Minutes print when there is a remainder or when diff is 0, so a zero ride shows
                // "0" minutes, while exactly 120 shows only "2" hours.
                if (diff % 60 != 0 || diff == 0) {
                    sb.append(diff % 60)
                    sb.append(
                        TransitComposables.application?.getString(R.string.minutes)
                            ?: throw IllegalStateException("Context not initialized")
                    )
                }
            } catch (_: Exception) {
            }
            // Any exception above is caught, including a parse failure from a missing station
            // time, a null hit by !!, or the IllegalStateException for an unset application. The
            // text built so far is then returned, possibly empty.
            return sb.toString()
        }
    }
}
