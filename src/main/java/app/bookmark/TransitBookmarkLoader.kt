/*
 * Reads a gzip-compressed text history in which each line holds one comma-separated transit
 * record, and turns each line into an EKTransitBookMarkModel held in the inherited history list.
 * loadHistory streams the file line by line into parseLine. parseLine builds a map of up to five
 * start stations keyed 1 to 5, together with route count, search day, price, distance and time. It
 * also fills in coordinates and near stations for the first two starts through parseNearStations.
 * The finally block deletes the file, and the result then depends on readSerializedHistory.
 */
package app.bookmark

import U.*

import android.content.Context
import app.media.MediaHelper
import com.altezo.android.R
import com.altezo.android.model.incsearchapi.NearStation
import com.altezo.android.model.mydata.EKStationBookMarkModel
import com.altezo.android.model.mydata.EKTransitBookMarkModel
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.zip.GZIPInputStream

class TransitBookmarkLoader(private val context: Context) : TransitHistoryStore(context) {

    /**
     * 移動ルートの履歴を読み出す
     */
    override fun loadHistory(): ArrayList<EKTransitBookMarkModel>? {
        // Clearing first keeps repeated calls from piling up entries.
        history.clear()
        var stream: FileInputStream? = null
        var reader: BufferedReader? = null
        try {
            val file = context.getFileStreamPath(historyFileName)
            // A missing file is not an error; reading is skipped and control falls through to
            // readSerializedHistory.
            if (file != null && file.exists()) {
                stream = context.openFileInput(historyFileName)
                reader = BufferedReader(InputStreamReader(GZIPInputStream(stream)))
                var line: String? = reader.readLine()
                while (line != null) {
                    // Lines with fewer than 18 fields come back null and are skipped.
                    parseLine(line)?.let { history.add(it) }
                    line = reader.readLine()
                }
            }
        } catch (e: IOException) {
            // This return still runs the finally block before leaving.
            deleteHistoryFiles()
            return null
        } finally {
            try {
                reader?.close()
                stream?.close()
                // The file is deleted only if both closes succeed.
                context.deleteFile(historyFileName)
            } catch (e: IOException) {
                // クローズに失敗した場合は以降の後始末を行わない
            }
        }
        // The copy is shallow, so changes to the returned list's size do not touch history.
        return if (readSerializedHistory()) {
            history.clone() as ArrayList<EKTransitBookMarkModel>
        } else null
    }

    private fun parseLine(line: String): EKTransitBookMarkModel? {
        // Trailing empty fields are dropped, so "a,b,," yields size 2.
        val data = line.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (data.size < 18) {
            return null
        }
        //starts
        val starts = HashMap<Int, EKStationBookMarkModel>()
        // A non-numeric count, day or price field throws NumberFormatException out of this method.
        starts[1] = EKStationBookMarkModel(data[0], data[1])
        starts[2] = EKStationBookMarkModel(data[2], data[3])
        if (data[5] != "") {
            starts[3] = EKStationBookMarkModel(data[5], data[6])
        }
        if (data[7] != "") {
            starts[4] = EKStationBookMarkModel(data[7], data[8])
        }
        if (data[9] != "") {
            starts[5] = EKStationBookMarkModel(data[9], data[10])
        }

        //route count
        val routeCount = data[11].toInt()

        //last search day
        val lastSearchDay = data[12].toLong()

        //ticket price
        val ticketPrice = data[13].toLong()

        //distance
        val distance = data[14]

        //transit time
        val transitTime = data[15]

        //near stations
        if (data.size > 19) {
            // Coordinates for the first start station are present only in lines with more than 19
            // fields.
            starts[1]!!.latitude = data[18]
            starts[1]!!.longitude = data[19]
            val nearStation1 = ArrayList<NearStation>()
            // Fields 20, 21 and 22 hold the packed coordinates, an optional replacement name and
            // the station list.
            if (data.size > 21) {

                //名前も取得できるなら更新する
                if (data[21] != "") {
                    starts[1]!!.stationName = data[21]
                }

                //最寄駅の取得
                if (data[20] != "" && data.size > 22 && data[22] != "") {
                    // Near stations are parsed only when both the packed coordinates and the list
                    // are non-empty.
                    nearStation1.addAll(parseNearStations(data[20], data[22]))
                }
            }
            // Any line with coordinates gets a nearStations list, empty when no station data is
            // present.
            starts[1]!!.nearStations = nearStation1
        }
        // The second start uses the same layout shifted by five fields: 23 and 24, then 25 to 27.
        if (data.size > 24) {
            starts[2]!!.latitude = data[23]
            starts[2]!!.longitude = data[24]
            val nearStation1 = ArrayList<NearStation>()
            if (data.size > 26) {

                //名前も取得できるなら更新する
                if (data[26] != "") {
                    starts[2]!!.stationName = data[26]
                }

                //最寄駅の取得
                if (data[25] != "" && data.size > 27 && data[27] != "") {
                    // Line breaks are stripped from this final field before parsing.
                    data[27] = data[27].replace("\n", "")
                    nearStation1.addAll(parseNearStations(data[25], data[27]))
                }
            }
            starts[2]!!.nearStations = nearStation1
        }
        return EKTransitBookMarkModel(
                starts,
                distance,
                ticketPrice,
                routeCount,
                lastSearchDay,
                transitTime)
    }

    private fun parseNearStations(coords: String, stations: String): ArrayList<NearStation> {


        val nearStation = ArrayList<NearStation>()
        // Eight leading and four trailing characters are cut; each station then takes the next 8
        // hex digits, for example "00ff0a10" gives 255 and 2576.
        val buff = StringBuffer(coords.substring(8, coords.length - 4))
        val data = stations.split(";").dropLastWhile { it.isEmpty() }

        for (datum in data) {
            val latitude = Integer.parseInt(buff.substring(0, 4), 16)
            val longitude = Integer.parseInt(buff.substring(4, 8), 16)
            buff.delete(0, 8)
            val station = datum.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()

            //駅のタイプの取得（一致しなければ配列の長さ）
            val type_id = context.resources.getStringArray(R.array.means_transportations)
            // typeNo is the index of station[0] in means_transportations, or the array size when
            // nothing matches; the array is read again for every station.
            var typeNo = type_id.size
            for (i in type_id.indices) {
                if (type_id[i] == station[0]) {
                    typeNo = i
                    break
                }
            }
            // The decoded values are stored as decimal strings; each datum needs at least two
            // colon-separated parts.
            val s = NearStation(latitude.toString(), "", typeNo, station[1], longitude.toString())
            nearStation.add(s)

        }
        return nearStation
    }

    companion object {

        /**
         * JvmField exposes pool to Java as a static field.
         */
        @JvmField
        val pool = MediaHelper(10)
    }

}
