/*
 * Holds one line entry of a route result, filled from JSON by Gson, with each property bound to a
 * response key through @SerializedName. It carries the entry's name, rail kind and direction, its
 * from and to stations, and many fare variants (regular, IC, child, basic, excluding commuter) as
 * ChargeInfoWrapper values. It also carries commuter fares, transit info, distance, a route-map
 * link and traffic info. Being Serializable with var properties, a parsed instance can pass whole
 * through Java serialization and still be edited in place afterwards.
 */
package com.altezo.android.model

import com.altezo.android.model.route.RouteMapLink
import com.altezo.android.model.route.TrafficInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The nested wrappers start as empty instances and the remaining optional fields start as null,
 * but only for objects built in Kotlin code. lineName, stationFrom, stationTo and
 * transferPositionInfo have no defaults, so there is no no-argument constructor, and Gson fills
 * fields straight from the JSON keys. A key absent from the response therefore leaves its field
 * null. Number-like values such as distance, sectionNo and lineTransitNumber stay Strings, so
 * callers parse them themselves. equals, hashCode and copy use only these constructor properties,
 * so lineInfo adds nothing beyond a.
 */
data class Line(
  @SerializedName("A") var a: GroupIdDto? = null,
  @SerializedName("lineName") var lineName: String,
  @SerializedName("uniLineSectionCodeList") var uniLineSectionCodeList: UniLineSectionCodeList? = UniLineSectionCodeList(),
  @SerializedName("lineMsgList") var lineMsgList: LineMsgList? = LineMsgList(),
  @SerializedName("kind") var kind: String? = null,
  @SerializedName("railKind") var railKind: String? = null,
  @SerializedName("trainDirection") var trainDirection: String? = null,
  @SerializedName("sectionRailId") var sectionRailId: String? = null,
  @SerializedName("sectionNo") var sectionNo: String? = null,
  @SerializedName("sectionPalette") var sectionPalette: String? = null,
  @SerializedName("sectionNickname") var sectionNickname: String? = null,
  @SerializedName("boundFor") var boundFor: String? = null,
  @SerializedName("blockLineStatus") var blockLineStatus: String? = null,
  @SerializedName("extTimetableLink") var extTimetableLink: ExtTimetableLink? = ExtTimetableLink(),
  @SerializedName("blockLineCodeList") var blockLineCodeList: BlockLineCodeList? = BlockLineCodeList(),
  @SerializedName("stationFrom") var stationFrom: StationInLine,
  @SerializedName("stationTo") var stationTo: StationInLine,
  @SerializedName("transferPositionInfo") var transferPositionInfo: TransferPositionInfo?,
  @SerializedName("changeTimeList") var changeTimeList: ChangeTimeList? = null,
  @SerializedName("fare") var fare: ChargeInfoWrapper? = null,
  @SerializedName("fareIc") var fareIc: ChargeInfoWrapper? = null,
  @SerializedName("fareChild") var fareChild: ChargeInfoWrapper? = null,
  @SerializedName("fareChildIc") var fareChildIc: ChargeInfoWrapper? = null,
  @SerializedName("basicFare") var basicFare: ChargeInfoWrapper? = null,
  @SerializedName("basicFareIc") var basicFareIc: ChargeInfoWrapper? = null,
  @SerializedName("basicFareChild") var basicFareChild: ChargeInfoWrapper? = null,
  @SerializedName("basicFareChildIc") var basicFareChildIc: ChargeInfoWrapper? = null,
  @SerializedName("chargeInfoList") var chargeInfoList: ChargeInfoWrapper? = null,
  @SerializedName("chargeInfoListChild") var chargeInfoListChild: ChargeInfoWrapper? = null,
  @SerializedName("exceptCommuterFare") var exceptCommuterFare: ChargeInfoWrapper? = null,
  @SerializedName("exceptCommuterFareIc") var exceptCommuterFareIc: ChargeInfoWrapper? = null,
  @SerializedName("exceptChargeInfoList") var exceptChargeInfoList: ExceptChargeInfoList? = ExceptChargeInfoList(),
  @SerializedName("exceptChargeInfoListChild") var exceptChargeInfoListChild: ExceptChargeInfoList? = ExceptChargeInfoList(),
  @SerializedName("exceptCommuterBasicFare") var exceptCommuterBasicFare: ChargeInfoWrapper? = null,
  @SerializedName("exceptCommuterBasicFareIc") var exceptCommuterBasicFareIc: ChargeInfoWrapper? = null,
  @SerializedName("commuterFareList") var commuterFareList: ArrayList<CommuterFareList> = arrayListOf(),
  @SerializedName("lineTransitInfoList") var lineTransitInfoList: LineTransitInfoList? = LineTransitInfoList(),
  @SerializedName("lineTransitNumber") var lineTransitNumber: String? = null,
  @SerializedName("railKindNote") var railKindNote: String? = null,
  @SerializedName("distance") var distance: String? = null,
  @SerializedName("routeMapLink") var routeMapLink: RouteMapLink? = null,
  @SerializedName("trafficInfo") var trafficInfo: TrafficInfo? = null) : Serializable {
  /** The group id ("A") under the name the route cells read it by. */
  val lineInfo: GroupIdDto? get() = a
}
