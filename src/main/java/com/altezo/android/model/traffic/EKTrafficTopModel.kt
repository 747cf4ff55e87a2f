/*
 * Builds the flat, indexed list of cells shown on the traffic top screen, in three sections:
 * registered lines, all areas and nearby lines. Each section is a title cell followed by line
 * cells or a single placeholder cell. setNearLine and setNearStationStatus only store the
 * nearby-line state. setTraffic stores the traffic model and then rebuilds the whole list, so it
 * must be called after any nearby change for that change to show. get and size read the built
 * list, and line cells take their status and report count from the stored model.
 */
package com.altezo.android.model.traffic

import android.content.Context
import android.database.Cursor
import com.altezo.android.R
import java.io.Serializable
import appdata.EidManager
import common.LineDatabase
import common.MyRosenManager

class EKTrafficTopModel(private val context: Context) : Serializable {

    /**
     * Codes for the nearby section, chosen by the when in setList; any other value leaves that
     * section with its title cell only.
     */
    companion object {
        const val STATUS_SEARCH = 0
        const val STATUS_NO_HIT = 1
        const val STATUS_HIT = 2
        const val STATUS_NO_PERMISSION = 3
    }

    /**
     * Read by get and size, and emptied and refilled on each setList call.
     */
    private val allLineList = ArrayList<EKTrafficTopCell>()

    private var nearStationStatus: Int = STATUS_SEARCH
    /**
     * Id/name maps built by setNearLine; setList reads them only when the status is STATUS_HIT.
     */
    private var nearLineList: MutableList<HashMap<String, String>>? = null

    private var model: EKTrafficModel? = null

    operator fun get(position: Int): EKTrafficTopCell {
        return allLineList[position]
    }

    /**
     * Turns each map into one line cell. Without a model, the cell keeps the no-delay text, a
     * report count of 0 and no traffic flag. A missing lineId is passed on as an empty string.
     */
    private fun addAllLineList(list: List<HashMap<String, String>>) {
        val database = LineDatabase.getInstance(context)

        for (data in list) {
            var st = context.getString(R.string.traffic_no_delay_information_status)
            var isTraffic = false
            var reportCount = 0
            val lineId = data["lineId"]
            var title = ""

            if (model != null) {
                val infoList = model!!.getInfoList(lineId ?: "")
                reportCount = model!!.getReportCount(lineId ?: "")
                // Only the first info entry is read, and any entry marks the line as having
                // traffic, with or without details.
                if (infoList.isNotEmpty()) {
                    if (!infoList[0].details.isNullOrEmpty()) {
                        isTraffic = true
                        st = infoList[0].details!![0].status
                    } else {
                        isTraffic = true
                        st = "運転状況"
                    }
                }
            }

            // The title needs a database row. If the cursor has a row, the title is the map's
            // lineName. If the cursor is empty, the title is a placeholder text. If the cursor is
            // null, the title stays empty.
            val cursor = database.findLine(lineId)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    title = data["lineName"] ?: ""
                } else {
                    title = context.getText(R.string.txt_8_linedata_2).toString()
                }
            }
            cursor?.close()
            val lineCell = EKTrafficTopCellLine(
                1,
                title,
                lineId ?: "",
                st,
                reportCount,
                isTraffic
            )
            allLineList.add(lineCell)
        }
    }

    private fun setList() {
        // Every call appends all sections again, so clearing first keeps cells from being
        // duplicated.
        allLineList.clear()

        //登録路線情報追加
        val myLine = EKTrafficTopCellTitle(context.getString(R.string.traffic_section_myrosen))
        allLineList.add(myLine)

        val uStatus = EidManager.instance.get(context).status
        // Only a status of exactly 0 replaces the registered lines with the single mydata cell; a
        // null status counts as non-zero.
        if (uStatus == null || uStatus != 0) {
            val rosenManager = MyRosenManager.getInstance(context)
            // Throws if the manager has no line list, instead of showing an empty section.
            val myLineList = rosenManager.lines!!
            if (myLineList.size > 0) {
                addAllLineList(myLineList)
            } else {
                val addLine = EKTrafficTopCellLine(
                    3,
                    context.getString(R.string.traffic_no_myrosen),
                    false
                )
                allLineList.add(addLine)
            }
        } else {
            val addLine = EKTrafficTopCellLine(
                7,
                context.getString(R.string.mydata),
                false
            )
            allLineList.add(addLine)
        }
        //全エリア情報追加
        val favoriteRailLine = EKTrafficTopCellTitle(
            context.getString(R.string.traffic_section_allarea)
        )
        allLineList.add(favoriteRailLine)

        val touchLine =
            EKTrafficTopCellLine(
                2,
                context.getString(R.string.traffic_area_title),
                model?.isTraffic ?: false
            )
        allLineList.add(touchLine)

        //周辺路線情報追加
        val nearLine = EKTrafficTopCellTitle(
            context.getString(R.string.traffic_section_nearstation)
        )
        allLineList.add(nearLine)

        when (nearStationStatus) {
            STATUS_SEARCH -> {
                val addLine = EKTrafficTopCellLine(
                    4,
                    "",
                    false
                )
                allLineList.add(addLine)
            }
            STATUS_NO_HIT -> {
                val noHitLine =
                    EKTrafficTopCellLine(
                        3,
                        context.getString(R.string.traffic_no_nearline),
                        false
                    )
                allLineList.add(noHitLine)
            }
            STATUS_HIT -> {
                // If setNearLine was never called, this falls back to an empty list, so only the
                // title shows.
                addAllLineList(nearLineList ?: ArrayList())
            }
            STATUS_NO_PERMISSION -> {
                val noHitLine =
                    EKTrafficTopCellLine(
                        6,
                        context.getString(R.string.traffic_no_location_permission),
                        false
                    )
                allLineList.add(noHitLine)
            }

        }
    }

    /**
     * Order matters: set the nearby state first, because the list is rebuilt here and nowhere
     * else.
     */
    fun setTraffic(model: EKTrafficModel) {
        this.model = model
        setList()
    }

    /**
     * Does not rebuild the list, so the new status shows only after the next setTraffic.
     */
    fun setNearStationStatus(status: Int) {
        nearStationStatus = status
    }

    /**
     * Only the map's keys are used as line ids, and the Boolean values are ignored. Cells follow
     * HashMap key order, not any sorted order.
     */
    fun setNearLine(stationList: HashMap<String, Boolean>?) {
        nearLineList = arrayListOf()
        if (stationList == null || stationList.size <= 0) {
            nearStationStatus = STATUS_NO_HIT
        } else {
            // The status becomes HIT even if every lookup then fails, which leaves the section
            // with a title and no lines.
            nearStationStatus = STATUS_HIT
            val database = LineDatabase.getInstance(context)
            for (lineId in stationList.keys) {
                var lineCursor: Cursor? = null
                try {
                    lineCursor = database.findLine(lineId)
                    if (lineCursor != null) {
                        // The result is not checked. On an empty cursor, getString throws, the
                        // catch skips that line, and the loop goes on.
                        lineCursor.moveToFirst()
                        val wStr = HashMap<String, String>()
                        wStr["lineId"] = lineId
                        wStr["lineName"] = lineCursor.getString(2)
                        nearLineList!!.add(wStr)
                    }
                } catch (e: Exception) {
                    // 読み込めない路線は追加しない
                } finally {
                    // Closes the cursor on every path, including when the line was skipped.
                    lineCursor?.close()
                }
            }
        }
    }

    fun size(): Int {
        return allLineList.size
    }

}
