/*
 * Rebuilds the inherited routes list from a gzip-compressed text file that holds one
 * comma-separated bookmark per line, then calls loadSerialized from RouteHistoryStore. Each
 * accepted line becomes an EKRouteBookMarkModel with up to five numbered stations, the thirteenth
 * field and a timestamp. The first two stations may also get coordinates, a name and NearStation
 * entries decoded from a packed hex block. Any read or parse error deletes the history files and
 * returns null. Once the reader has been opened, the text file is deleted, and callers receive a
 * clone of routes.
 */
package app.bookmark

import U.*

import android.content.Context
import com.altezo.android.R
import com.altezo.android.model.incsearchapi.NearStation
import com.altezo.android.model.mydata.EKRouteBookMarkModel
import com.altezo.android.model.mydata.EKStationBookMarkModel
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.zip.GZIPInputStream

/**
 * Passing a null context throws NullPointerException here, before RouteHistoryStore is
 * constructed.
 */
class RouteBookmarkManager(context: Context?) : RouteHistoryStore(context!!) {

    override fun loadHistory(): ArrayList<EKRouteBookMarkModel>? {
        // Starts from an empty list, so calling this again does not append the same bookmarks
        // twice.
        routes.clear()
        var br: BufferedReader? = null
        try {
            val file = context.getFileStreamPath("route_bookmark.txt")
            // When the file is missing, parsing is skipped and br stays null, so nothing is
            // deleted and control goes straight to loadSerialized.
            if (file != null && file.exists()) {
                val fis = context.openFileInput("route_bookmark.txt")

                var route: EKRouteBookMarkModel

                // Data that is not gzip fails in the GZIPInputStream constructor. fis is closed
                // here because br is still null and finally would not close it, and the rethrown
                // IOException leads to the delete-and-return-null path.
                br = try {
                    BufferedReader(InputStreamReader(GZIPInputStream(fis)))
                } catch (e: IOException) {
                    fis.close()
                    throw e
                }
                var line: String?
                var from: EKStationBookMarkModel
                var via1: EKStationBookMarkModel
                var dateStampStr: String
                while ((br.readLine()
                        .also { line = it }) != null
                ) {
                    // Trailing empty fields are dropped, so list.size counts only up to the last
                    // non-empty field and the size checks below depend on that; thirteen fields
                    // followed by ",,," still give size 13.
                    val list = line!!.split(
                        ",".toRegex()
                    ).dropLastWhile {
                        it.isEmpty()
                    }.toTypedArray()
                    // Lines with fewer than 13 fields are skipped silently. Field 11 must parse as
                    // a Long, or NumberFormatException takes the error path.
                    if (list.size >= 13) {
                        dateStampStr = list[11]
                        list[12] = list[12].replace("\n", "")
                        val stations: HashMap<Int, EKStationBookMarkModel> =
                            HashMap()
                        stations[1] = EKStationBookMarkModel(list[0], list[1])
                        stations[2] = EKStationBookMarkModel(list[2], list[3])
                        // Stations 3 to 5 are added only when their first field is non-empty, so
                        // the map can hold keys 1, 2 and 4 with no key 3.
                        if (list[5] != "") {
                            stations[3] = EKStationBookMarkModel(list[5], list[6])
                        }
                        if (list[7] != "") {
                            stations[4] = EKStationBookMarkModel(list[7], list[8])
                        }

                        if (list[9] != "") {
                            stations[5] = EKStationBookMarkModel(list[9], list[10])
                        }

                        // Any field past index 12 means station 1 has latitude and longitude in
                        // fields 13 and 14. A line of exactly 14 fields throws
                        // IndexOutOfBoundsException at field 14, which is handled as a read error.
                        if (list.size > 13) {
                            from = stations[1]!!
                            from!!.setLatitude(list[13])
                            from!!.setLongitude(list[14])
                            val nearStations: ArrayList<NearStation> =
                                ArrayList<NearStation>()
                            // Field 16 gives the name and field 15 the packed block. Near stations
                            // are decoded only when fields 15 and 17 are both non-empty; otherwise
                            // station 1 gets an empty list.
                            if (list.size > 16) {
                                if (list[16] != "") {
                                    from!!.setStationName(list[16])
                                }
                                if (list[15] != "" && list.size > 17 && list[17] != "") {
                                    // The block loses its first 8 and last 4 characters, and the
                                    // rest is consumed 8 hex characters per near station;
                                    // "0012000A" yields score 18 and system id 10. A block shorter
                                    // than 12 characters, or one that runs out before the stations
                                    // do, throws StringIndexOutOfBoundsException.
                                    var systemsAndScoresStr = list[15].substring(8, list[15].length - 4)
                                    val nearStationStrs: Array<String> = list[17].split(
                                        ";".toRegex()
                                    ).dropLastWhile {
                                        it.isEmpty()
                                    }.toTypedArray()
                                    for (nearStationStr in nearStationStrs) {
                                        val scoreStr: String =
                                            systemsAndScoresStr.substring(0, 4)
                                        // A non-hex block throws NumberFormatException, which is
                                        // handled like a read error.
                                        val score = scoreStr.toInt(16)
                                        val systemStr: String =
                                            systemsAndScoresStr.substring(4, 8)
                                        val systemId = systemStr.toInt(16)
                                        systemsAndScoresStr =
                                            systemsAndScoresStr.substring(8)

                                        // Each ";"-separated entry is split at ":". An entry with
                                        // nothing after its colon leaves info with one element, so
                                        // info[1] throws and the whole load fails.
                                        val info: Array<String> =
                                            nearStationStr!!.split(
                                                ":".toRegex()
                                            ).dropLastWhile {
                                                it.isEmpty()
                                            }.toTypedArray()
                                        // 交通手段
                                        val means_local_text_array: Array<String> =
                                            context.getResources().getStringArray(R.array.means_transportations)
                                        // j ends at the index of the matching text in
                                        // means_transportations, or at the array size when nothing
                                        // matches; with three entries and no match, NearStation
                                        // receives 3.
                                        var j = 0
                                        while (j < means_local_text_array.size) {
                                            if (means_local_text_array[j] == info[0]) {
                                                break
                                            }

                                            j++
                                        }

                                        nearStations.add(
                                            NearStation(
                                                score.toString(), "", j, info[1]!!,
                                                systemId.toString()
                                            )
                                        )
                                    }
                                }
                            }
                            from!!.setNearStations(nearStations)
                        }

                        // Station 2 repeats the same layout five fields later: coordinates in 18
                        // and 19, packed block in 20, name in 21 and near stations in 22.
                        if (list.size > 18) {
                            via1 = stations[2]!!
                            via1!!.setLatitude(list[18])
                            via1!!.setLongitude(list[19])
                            val nearStations: ArrayList<NearStation> =
                                ArrayList<NearStation>()
                            if (list.size > 21) {
                                if (list[21] != "") {
                                    via1!!.setStationName(list[21])
                                }
                                if (list.size > 22 && list[20] != "" && list[22] != "") {
                                    var systemsAndScoresStr = list[20].substring(8, list[20].length - 4)
                                    list[22] = list[22].replace("\n", "")
                                    val nearStationStrs: Array<String> = list[22].split(
                                        ";".toRegex()
                                    ).dropLastWhile {
                                        it.isEmpty()
                                    }.toTypedArray()
                                    for (nearStationStr in nearStationStrs) {
                                        val scoreStr: String =
                                            systemsAndScoresStr.substring(0, 4)
                                        val score = scoreStr.toInt(16)
                                        val systemStr: String =
                                            systemsAndScoresStr.substring(4, 8)
                                        val systemId = systemStr.toInt(16)
                                        systemsAndScoresStr =
                                            systemsAndScoresStr.substring(8)
                                        val info: Array<String> =
                                            nearStationStr!!.split(
                                                ":".toRegex()
                                            ).dropLastWhile {
                                                it.isEmpty()
                                            }.toTypedArray()
                                        // 交通手段
                                        val means_local_text_array: Array<String> =
                                            context.getResources().getStringArray(R.array.means_transportations)
                                        var j = 0
                                        while (j < means_local_text_array.size) {
                                            if (means_local_text_array[j] == info[0]) {
                                                break
                                            }

                                            j++
                                        }

                                        nearStations.add(
                                            NearStation(
                                                score.toString(), "", j, info[1]!!,
                                                systemId.toString()
                                            )
                                        )
                                    }
                                }
                            }
                            via1!!.setNearStations(nearStations)
                        }

                        route = EKRouteBookMarkModel(
                            stations, list[12],
                            dateStampStr.toLong()
                        )
                        routes.add(route)
                    }
                }
            }
        } catch (e: IOException) {
            // The finally block still runs after each of these handlers, closing and deleting the
            // text file if the reader had been opened, before null is returned.
            deleteHistoryFiles()
            return null
        } catch (e: NumberFormatException) {
            deleteHistoryFiles()
            return null
        } catch (e: IndexOutOfBoundsException) {
            deleteHistoryFiles()
            return null
        } finally {
            // Deleting the file after any opened read means it is parsed at most once. If close
            // throws, the deletion is skipped and the file stays.
            if (br != null) {
                try {
                    br.close()
                    context.deleteFile("route_bookmark.txt")
                } catch (e: IOException) {
                }
            }
        }

        // A failure reported by loadSerialized returns null, even though routes may already hold
        // the entries parsed above.
        if (!loadSerialized()) {
            return null
        }

        // A clone is returned rather than routes itself, so adding or removing entries in the
        // result leaves the store's list unchanged.
        @Suppress("UNCHECKED_CAST")
        return routes.clone() as ArrayList<EKRouteBookMarkModel>
    }

    companion object
}
