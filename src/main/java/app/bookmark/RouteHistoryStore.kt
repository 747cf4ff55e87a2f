/*
 * Loads the saved route search history from app-private files and returns it as a list of route
 * bookmark models. loadHistory first reads the older gzip-compressed, comma-separated file line by
 * line. It builds one route per line from the start, goal, up to three intermediate stations, and
 * optional coordinates and nearby stations, then deletes that file. It then calls loadSerialized,
 * which replaces the whole list with the stored object when the newer serialized file exists. Any
 * read or parse failure deletes both files and yields null.
 */
package app.bookmark

import U.*

import android.content.Context
import app.cache.BoundedCache
import com.altezo.android.R
import com.altezo.android.model.incsearchapi.NearStation
import com.altezo.android.model.mydata.EKRouteBookMarkModel
import com.altezo.android.model.mydata.EKStationBookMarkModel
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.ObjectInputStream
import java.util.zip.GZIPInputStream

/**
 * Both loading methods write the routes field and nothing here synchronizes them, so calls on one
 * instance must not overlap.
 */
open class RouteHistoryStore(val context: Context) {

    var routeFileName = "route_history.txt"
    var routeFileNameV3 = "route_history_ver3.txt"

    companion object {
        @JvmField
        val cache = BoundedCache(10)
    }

    /**
     * The legacy parse appends to this list, while loadSerialized may swap in a new list object.
     * Callers receive a shallow clone, so the list is theirs but the route objects are shared.
     */
    var routes = ArrayList<EKRouteBookMarkModel>()

    /**
     * This is the recovery step for every failure path: each file is removed only if it exists,
     * and the delete results are ignored.
     */
    fun deleteHistoryFiles() {
        var file = context.getFileStreamPath(routeFileName)
        if (file != null && file.exists()) {
            file.delete()
        }
        file = context.getFileStreamPath(routeFileNameV3)
        if (file != null && file.exists()) {
            file.delete()
        }
    }

    open fun loadHistory(): ArrayList<EKRouteBookMarkModel>? {

        // Clearing first keeps repeated calls from piling up routes from earlier loads.
        routes.clear()
        var br: BufferedReader? = null
        var file: File? = context.getFileStreamPath(routeFileName)
        if (file != null && file.exists()) {
            try {
                val stream = context.openFileInput(routeFileName)
                // If the gzip header is invalid, the raw stream is closed here before the outer
                // catch deletes both files.
                val gzipStream = try { GZIPInputStream(stream) } catch (e: IOException) { stream.close(); throw e }
                br = BufferedReader(InputStreamReader(gzipStream))
            } catch (e: IOException) {
                // 履歴が読み込めない。不正データの可能性があるため、履歴ファイルを削除
                deleteHistoryFiles()
                // On this path the serialized file is not read either, and the method returns
                // null.
                return null
            }
        }
        if (br != null) {
            try {
                var line: String? = null
                while (br!!.readLine().also { line = it } != null) {
                    // Trailing empty fields are dropped by dropLastWhile, so a line whose last
                    // fields are blank can fall under 12 entries and be skipped.
                    val datas = line!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    // 経路検索で必須のパラメータがない場合は読み込まれない
                    if (datas.size < 12) {
                        continue
                    }
                    // Field 11 is the timestamp, later parsed with toLong. A non-numeric value
                    // throws and sends the whole load to the catch block.
                    val date = datas[11].replace("\n", "")
                    // 経路を作成
                    val trains = java.util.HashMap<Int, EKStationBookMarkModel>()
                    val sb = StringBuilder()
                    trains[1] = EKStationBookMarkModel(datas[0], datas[1])
                    sb.append(datas[0])
                    // Example: fields A,..,C with only field 7 set to B give the label "A→B→C",
                    // with the goal always appended last and without an arrow.
                    sb.append("\u2192")
                    if (datas[5] != "") {
                        trains[3] = EKStationBookMarkModel(datas[5], datas[6])
                        sb.append(datas[5])
                        sb.append("\u2192")
                    }
                    if (datas[7] != "") {
                        trains[4] = EKStationBookMarkModel(datas[7], datas[8])
                        sb.append(datas[7])
                        sb.append("\u2192")
                    }
                    if (datas[9] != "") {
                        trains[5] = EKStationBookMarkModel(datas[9], datas[10])
                        sb.append(datas[9])
                        sb.append("\u2192")
                    }
                    trains[2] = EKStationBookMarkModel(datas[2], datas[3])
                    sb.append(datas[2])
                    // 緯度・経度が存在する場合
                    if (datas.size > 12) {
                        trains[1]?.latitude = datas[12]
                        trains[1]?.longitude = datas[13]
                        // 近くの駅一覧
                        val nearStations = java.util.ArrayList<NearStation>()
                        // 駅名が存在する場合
                        if (datas.size > 15) {
                            if (datas[15] != "") {
                                trains[1]?.stationName = datas[15]
                            }
                            if (datas[14] != "" && datas.size > 16 && datas[16] != "") {
                                // The first 8 and last 4 characters are cut off. Each nearby
                                // station then takes the next 8 hex characters, so "000A0003"
                                // gives id 10 and type 3.
                                var data = datas[14].substring(8, datas[14].length - 4)
                                val station = datas[16].split(";".toRegex())
                                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                                for (nearStation in station) {
                                    val id = data.substring(0, 4).toInt(16)
                                    val type = data.substring(4, 8).toInt(16)
                                    data = data.substring(8)
                                    val train = nearStation.split(":".toRegex())
                                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                                    var typeIndex = 0
                                    // typeIndex is the position of train[0] in the resource array.
                                    // If no entry matches, it ends equal to the array's size.
                                    for (typeData in context.resources.getStringArray(R.array.means_transportations)) {
                                        if (typeData == train[0]) {
                                            break
                                        }
                                        typeIndex++
                                    }
                                    nearStations.add(
                                        NearStation(
                                            id.toString(),
                                            "",
                                            typeIndex,
                                            train[1],
                                            type.toString()
                                        )
                                    )
                                }
                            }
                        }
                        trains[1]?.nearStations = nearStations
                    }
                    // 緯度・経度が存在する場合
                    if (datas.size > 17) {
                        trains[2]?.latitude = datas[17]
                        trains[2]?.longitude = datas[18]
                        // 近くの駅一覧
                        val nearStations = java.util.ArrayList<NearStation>()
                        // 駅名が存在する場合
                        if (datas.size > 20) {
                            if (datas[20] != "") {
                                trains[2]?.stationName = datas[20]
                            }
                            if (datas[19] != "" && datas.size > 21 && datas[21] != "") {
                                var data = datas[19].substring(8, datas[19].length - 4)
                                datas[21] = datas[21].replace("\n", "")
                                val station = datas[21].split(";".toRegex())
                                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                                for (nearStation in station) {
                                    val id = data.substring(0, 4).toInt(16)
                                    val type = data.substring(4, 8).toInt(16)
                                    data = data.substring(8)
                                    val train = nearStation.split(":".toRegex())
                                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                                    var typeIndex = 0
                                    for (typeData in context.resources.getStringArray(R.array.means_transportations)) {
                                        if (typeData == train[0]) {
                                            break
                                        }
                                        typeIndex++
                                    }
                                    nearStations.add(
                                        NearStation(
                                            id.toString(),
                                            "",
                                            typeIndex,
                                            train[1],
                                            type.toString()
                                        )
                                    )
                                }
                            }
                        }
                        trains[2]?.nearStations = nearStations
                    }

                    // 経路を履歴に格納
                    val route = EKRouteBookMarkModel(
                        trains, sb.toString(),
                        date.toLong()
                    )
                    routes.add(route)
                }
            } catch (e: Exception) {
                // 履歴の読み込みに失敗した場合は、履歴ファイルを削除
                deleteHistoryFiles()
                // The finally block still runs after this return, closing the reader and removing
                // the legacy file.
                return null
            } finally {
                try {
                    br!!.close()
                    // The legacy file is deleted once it has been opened, whether parsing
                    // succeeded or failed, so later calls skip this branch.
                    context.deleteFile(routeFileName)
                } catch (e: IOException) {
                    // ignore
                }
            }
        }
        // If the serialized file exists, its contents replace any routes parsed above. Otherwise
        // the legacy routes are returned. A failure in loadSerialized turns the result into null.
        return if (loadSerialized()) routes.clone() as ArrayList<EKRouteBookMarkModel> else null
    }

    fun loadSerialized(): Boolean {
        try {
            val file = context.getFileStreamPath(routeFileNameV3)
            if (file != null && file.exists()) {
                // use closes both streams even when readObject throws. A failed read or an
                // unchecked-cast mismatch lands in the catch block.
                context.openFileInput(routeFileNameV3).use { istream ->
                    ObjectInputStream(istream).use { objectStream ->
                        routes = objectStream.readObject() as ArrayList<EKRouteBookMarkModel>
                    }
                }
            }
        } catch (e: Exception) {
            deleteHistoryFiles()
            // A missing file counts as success, so only a failed read returns false.
            return false
        }
        return true
    }
}
