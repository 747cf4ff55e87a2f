/*
 * Builds one station cell of a transit route from a list of legs: the station reached by leg idx-1
 * and/or boarded for leg idx. The constructor fills times, estimate marks, platform names, fares,
 * timetable keys and bus route keys from those legs, then copies every String value of the transit
 * Bundle into a private map. setBusFacility is called afterwards with a bus facility model; for
 * each stored bus route key it either clears the key or replaces the platform name with a
 * boarding, alighting and payment description. getEKStationBookMarkModel reads the copied Bundle
 * values to build a bookmark, adding near stations for two specific station codes.
 */
package com.altezo.android.model.transit

import logging.AppLogger
import util.FcmRequestFactory
import android.content.Context
import android.os.Bundle
import com.altezo.android.R
import com.altezo.android.model.busfacility.EKBusFacilitiesModel
import com.altezo.android.model.incsearchapi.NearStation
import com.altezo.android.model.mydata.EKStationBookMarkModel
import com.altezo.android.model.LineDirectionTrainDocDTO.Coordinate
import com.altezo.android.model.transit.norikae.Line
import com.altezo.android.model.transit.norikae.TimetableLinkInfo
import com.altezo.android.model.transit.norikae.TrainFormationInfo
import com.google.gson.internal.LinkedTreeMap
import java.io.Serializable
import java.util.Calendar

// 路線の乗車車駅
class EKNorikaeRouteCellStation(lineList: List<Line>, idx: Int, isCommuter: Boolean, transitParam: Bundle) : EKNorikaeRouteCell(), Serializable {
    var isOpen : Boolean = false
    /**
     * Set to "#" when the previous leg's arrival time status is "estimate"; otherwise it stays
     * empty.
     */
    var arrivalEs  = ""         // 到着時刻推定値
    var departureEs  = ""       // 出発時刻推定値

    /**
     * Filled only at the end of init, from Bundle entries whose value is a String; only
     * getEKStationBookMarkModel reads it.
     */
    private val paramMap : HashMap<String, String> = hashMapOf()
    /**
     * Stays null for the first cell (idx == 0), because there is no previous leg to arrive by.
     */
    var arrivalTime  : Calendar? = null    // 乗車駅の到着時刻
        private set

    var arrivalPlatformName : String? = null // 到着ホーム名

    /**
     * Set only when the previous leg's route map link type is "rbus" and its busFacilityState is
     * "1"; setBusFacility clears it when the model has no result for it.
     */
    private var arrivalTrainRouteKey : String? = null // 到着列車の経路番号キー

    /**
     * For idx < lineList.size this is the boarding station of leg idx; for the last cell it is the
     * arrival station of the final leg.
     */
    var stationName : String // 駅名

    var stationCode : String

    var coordinate  : Coordinate

    // 乗車駅
    var lineName  : String? = null // 乗車路線名
    var kind  : String? = null         // 利用路線区分
    /**
     * Stays null for the last cell (idx == lineList.size), because no leg departs from it.
     */
    var departureTime : Calendar? = null // 乗車駅の出発時刻
        private set
    /**
     * Assigned only when line.fare.text is non-null; commuter routes take the except-commuter
     * basic fare instead of the basic fare.
     */
    var fare  : String? = null           // 乗車料金
    var fareIc  : String? = null         // 乗車料金ＩＣ
    private var timetableLinkInfo : TimetableLinkInfo? = null // 時刻表リンク情報
    var departurePlatformName : String? = null   // 出発ホーム名
    var departureTrainRouteKey : String? = null  // 出発列車の経路番号キー
    var extTimetableKey : String? = null         // 乗換案内拡張時刻表の経路情報キー
    var moveTime : String? = null                // 乗車路線内の乗車時間
    var waitTime : String? = null                // 次の路線までの待ち時間

    // 車両編成情報
    var trainFormationInfoList  : List<TrainFormationInfo>? = null
    var transferPositionStationFrom : String = ""
    var transferPositionStationTo : String = ""
    var transferPositionStatus : String = ""
    var transferPositionNextLine : String = ""

    /**
     * Throws a NullPointerException when arrivalTime is null, i.e. on the first cell.
     */
    val arrivalTimeFormat: String get() {
        return FcmRequestFactory.format(arrivalTime!!, "HH:mm", true)
    }

    /**
     * Throws a NullPointerException when departureTime is null, i.e. on the last cell.
     */
    val departureTimeFormat: String get() {
        return FcmRequestFactory.format(departureTime!!, "HH:mm", true)
    }

    /**
     * For any station code other than the two handled below, the model carries only the name and
     * code, with no coordinates or near stations.
     */
    fun getEKStationBookMarkModel(context: Context): EKStationBookMarkModel {
        val model = EKStationBookMarkModel(stationName, stationCode)
        val nearStations : MutableList<NearStation>
        // The two codes use parallel key sets: "10900" reads LATF/LNGF/VN1/VNK1 and "10901" reads
        // LATT/LNGT/VN2/VNK2.
        when(stationCode) {
            "10900" -> {
                model.setLatitude(paramMap["LATF"])
                model.setLongitude(paramMap["LNGF"])
                nearStations = mutableListOf()

                // When VN1 is present, VNK1 must be present too, or the !! throws.
                if(paramMap.containsKey("VN1")) {
                    // 12文字ごとの先頭8文字が事業者コードと駅コード（16進）
                    var vn : String = paramMap["VN1"]!!.substring(12)
                    // Entries are separated by ";" and each has the form "transport:name". An
                    // entry without a ":" part makes ary[1] throw.
                    paramMap["VNK1"]!!.split(Regex(";")).dropLastWhile{ it.isEmpty() }.toTypedArray().forEach{
                        val ary : Array<String> = it.split(Regex(":")).dropLastWhile{ it.isEmpty() }.toTypedArray()
                        val name : String = ary[1]
                        // network is the index of ary[0] in the means_transportations array; when
                        // no element matches, it equals the array's size.
                        val transportNames = context.resources.getStringArray(R.array.means_transportations).takeWhile {it != ary[0]}
                        val network = transportNames.size
                        val fixcaNet = vn.substring(0, 4).toInt(16).toString()
                        val fixcaE = vn.substring(4, 8).toInt(16).toString()
                        vn = vn.substring(12)
                        nearStations.add(NearStation(fixcaNet, "", network, name, fixcaE))
                    }
                }
                model.setNearStations(nearStations)
                // Automatic search is enabled only when no near station was parsed.
                model.setAutoSearch(nearStations.size == 0)
            }

            "10901" -> {
                model.setLatitude(paramMap["LATT"])
                model.setLongitude(paramMap["LNGT"])
                nearStations = mutableListOf()

                // Same parsing as the VN1 branch, applied to VN2 and VNK2.
                if(paramMap.containsKey("VN2")) {
                    // 12文字ごとの先頭8文字が事業者コードと駅コード（16進）
                    var vn : String = paramMap["VN2"]!!.substring(12)
                    paramMap["VNK2"]!!.split(Regex(";")).dropLastWhile{ it.isEmpty() }.toTypedArray().forEach{
                        val ary : Array<String> = it.split(Regex(":")).dropLastWhile{ it.isEmpty() }.toTypedArray()
                        val name : String = ary[1]
                        val transportNames = context.resources.getStringArray(R.array.means_transportations).takeWhile {it != ary[0]}
                        val network = transportNames.size
                        val fixcaNet = vn.substring(0, 4).toInt(16).toString()
                        val fixcaE = vn.substring(4, 8).toInt(16).toString()
                        vn = vn.substring(12)
                        nearStations.add(NearStation(fixcaNet, "", network, name, fixcaE))
                    }
                }
                model.setNearStations(nearStations)
                model.setAutoSearch(nearStations.size == 0)
            }
        }
        return model

    }

    /**
     * Must run after init has set the route keys. Alighting text goes to arrivalPlatformName and
     * boarding text to departurePlatformName, overwriting any "番ホーム" text.
     */
    internal fun setBusFacility(model: EKBusFacilitiesModel) {
        arrivalTrainRouteKey?.let { trainRouteKey ->
            if (!model.isResult(trainRouteKey)) {
                arrivalTrainRouteKey = null
            } else {
                model.getResult(trainRouteKey)!!.let { result ->
                    val facility = result.facilityList[0]
                    val sb = StringBuilder()
                    facility.passengerDoor?.let {
                        // Door code 0 gives front exit and 1 gives rear exit; any other code adds
                        // nothing.
                        when (it.gettingOff.position.code) {
                            0 -> {
                                sb.append("前降り")
                            }
                            1 -> {
                                sb.append("後降り")
                            }
                        }
                    }
                    facility.paymentTiming?.let {
                        if (sb.isNotEmpty()) {
                            sb.append(" ")
                        }
                        when (it.timing.code) {
                            // Arrival uses post-payment codes 1 and 3. IC card and numbered-ticket
                            // notes are appended only in this case.
                            1, 3 -> {
                                sb.append("後払い")
                                facility.icCard?.let {
                                    if (it.availability.code == 1) {
                                        sb.append(" ICカード")
                                    }
                                }
                                facility.numberedTicket?.let {
                                    if (it.existence.code == 1) {
                                        sb.append(" 整理券")
                                    }
                                }
                            }
                        }
                    }
                    // The platform name is replaced only when some text was built, so an unmatched
                    // code keeps the platform name set in init.
                    if (sb.isNotEmpty()) {
                        arrivalPlatformName = sb.toString()
                    }
                }
            }
        } ?: run {
            arrivalTrainRouteKey = null
        }

        // Mirrors the arrival block using the ride door position and the pre-payment codes 0 and
        // 2.
        departureTrainRouteKey?.let { trainRouteKey ->
            if (!model.isResult(trainRouteKey)) {
                departureTrainRouteKey = null
            } else {
                model.getResult(trainRouteKey)!!.let { result ->
                    val facility = result.facilityList[0]
                    val sb = StringBuilder()
                    facility.passengerDoor?.let {
                        when (it.ride.position.code) {
                            0 -> {
                                sb.append("前乗り")
                            }
                            1 -> {
                                sb.append("後乗り")
                            }
                        }
                    }
                    facility.paymentTiming?.let {
                        if (sb.isNotEmpty()) {
                            sb.append(" ")
                        }
                        when (it.timing.code) {
                            0, 2 -> {
                                sb.append("前払い")
                                facility.icCard?.let {
                                    if (it.availability.code == 1) {
                                        sb.append(" ICカード")
                                    }
                                }
                                facility.numberedTicket?.let {
                                    if (it.existence.code == 1) {
                                        sb.append(" 整理券")
                                    }
                                }
                            }
                        }
                    }
                    if (sb.isNotEmpty()) {
                        departurePlatformName = sb.toString()
                    }
                }
            }
        } ?: run {
            departureTrainRouteKey = null
        }
    }

    /**
     * cellType is 1 for the first cell, 2 for the last and 3 otherwise. With 3 legs, idx 0 gives
     * 1, idx 1 and 2 give 3, and idx 3 gives 2.
     */
    init {
        // 乗車区間セル
        cellType = if(idx == 0){
            1
        } else if(idx == lineList.size){
            2
        } else {
            3
        }

        // 乗車駅
        if (idx > 0) {
            // Arrival data always comes from the previous leg's stationTo.
            val line = lineList[idx - 1]
            // Calendar months are zero-based, hence the -1. Seconds and milliseconds keep the
            // values from getInstance.
            arrivalTime = Calendar.getInstance().apply{
                    set( line.stationTo.date.year.toInt(),
                            line.stationTo.date.month.toInt() - 1,
                            line.stationTo.date.day.toInt(),
                            line.stationTo.time.hour.toInt(),
                            line.stationTo.time.min.toInt())
            }
            if (line.stationTo.time.timeStatus.type == "estimate") {
                arrivalEs = "#"
            }
            line.stationTo.platformName?.let { platformName ->
                arrivalPlatformName = "${platformName}番ホーム"
            }
            line.routeMapLink?.let { routeMapLink ->
                if (routeMapLink.linkType.type == "rbus") {
                    line.busFacilityState?.let { busFacilityState ->
                        if (busFacilityState == "1") {
                            arrivalTrainRouteKey = routeMapLink.trainRouteKey
                        }
                    }
                }
            }
        }
        // For idx == lineList.size the else branch takes only name, code and coordinate from the
        // final leg's arrival; no departure, fare or timetable data is set.
        if(idx != lineList.size){

            val line = lineList[idx]
            // stationName can arrive as a plain String or as a Gson LinkedTreeMap. A map supplies
            // its "T" entry; a map without "T", or any cast failure, falls back to toString().
            if(line.stationFrom.stationName.javaClass.name == "java.lang.String"){

                stationName = line.stationFrom.stationName as String
            }else{
                stationName = try {
                    val map = line.stationFrom.stationName as LinkedTreeMap<*, *>
                    if(map.containsKey("T")){
                        map["T"] as String
                    }else{
                        line.stationFrom.stationName.toString()
                    }
                } catch (e: Exception) {
                    line.stationFrom.stationName.toString()
                }
            }
            stationCode = line.stationFrom.stationCode.code

            lineName = line.lineName
            kind = line.kind

            coordinate = line.stationFrom.coordinate

            departureTime = Calendar.getInstance().apply {
                set( line.stationFrom.date.year.toInt(),
                        line.stationFrom.date.month.toInt() - 1,
                        line.stationFrom.date.day.toInt(),
                        line.stationFrom.time.hour.toInt(),
                        line.stationFrom.time.min.toInt())

            }

            if (line.stationFrom.time.timeStatus.type == "estimate") {
                departureEs = "#"
            }

            // Like fare, fareIc below is assigned only when its text is non-null and picks the
            // except-commuter value for commuter routes.
            if (line.fare.text != null) {
                line.let {
                    fare = if (isCommuter) {
                        it.exceptCommuterBasicFare.text
                    } else {
                        it.basicFare.text
                    }
                }
            }
            if (line.fareIc.text != null) {
                line.let {
                    fareIc = if (isCommuter) {
                        it.exceptCommuterBasicFareIc.text
                    } else {
                        it.basicFareIc.text
                    }
                }
            }

            // The train timetable link takes precedence; the bus timetable link is used only when
            // it is null.
            timetableLinkInfo = line.stationFrom.let {
                it.timetableLinkInfo ?: it.timetableBusLinkInfo
            }

            line.stationFrom.platformName?.let { platformName ->
                departurePlatformName = "${line.stationFrom.platformName}番ホーム"
            }

            // The departure route key follows the same rule as the arrival key: an "rbus" link
            // type with busFacilityState "1".
            line.routeMapLink?.let { routeMapLink ->
                if (routeMapLink.linkType.type == "rbus") {
                    line.busFacilityState?.let { busFacilityState ->
                        if(busFacilityState == "1") {
                            departureTrainRouteKey = routeMapLink.trainRouteKey
                        }
                    }
                }
            }

            line.extTimetableLink?.let {
                extTimetableKey = it.extTimetableKeyInfo.key
            }

            // Both values are computed from the whole leg list at this index; they are set only
            // for cells that have a departing leg.
            moveTime = getMoveTime(lineList, idx)
            waitTime = getWaitTime(lineList, idx)

            line.transferPositionInfo?.let {
                trainFormationInfoList = it.trainFormationInfo
            }


        }else{
            val line : Line = lineList[idx - 1]
            AppLogger.log(line.stationTo.stationName.javaClass.name)
            // Same String-or-map resolution as for the boarding station, applied to the final
            // leg's arrival station.
            if(line.stationTo.stationName.javaClass.name == "java.lang.String"){
                stationName = line.stationTo.stationName as String
            }else{
                stationName = try {
                    val map = line.stationTo.stationName as LinkedTreeMap<*, *>
                    if(map.containsKey("T")){
                        map["T"] as String
                    }else{
                        line.stationTo.stationName.toString()
                    }
                } catch (e: Exception) {
                    line.stationTo.stationName.toString()
                }
            }

            stationCode = line.stationTo.stationCode.code
            coordinate = line.stationTo.coordinate
        }

        // Keys are collected first and read afterwards. Because only String values are kept,
        // getString returns non-null and the !! holds.
        val keys = arrayListOf<String>()
        transitParam.keySet().forEach{ if(transitParam.get(it) is String){ keys.add(it) } }

        keys.forEach{
            paramMap[it] = transitParam.getString(it)!!
        }
    }
}
