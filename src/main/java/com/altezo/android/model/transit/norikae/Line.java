/*
 * Models one line entry of a route result: the line's name, kind and direction, its from and to
 * stations, section and transfer data, traffic and position info, and the full fare and charge
 * breakdown. Only the group id holder is read from a short JSON key ("A"); the other fields carry
 * no annotation. Fares are held as eight separate Fare values and two ChargeInfoList values, with
 * every Fare paired with an IC counterpart, so a caller picks the slot it needs instead of
 * filtering a list.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 路線
 */

public class Line implements Serializable {

    /** グループID情報 */
    @SerializedName("A")
    public GroupInfo lineGroupInfo;

    /** グループID情報 */
    public class GroupInfo implements Serializable {
        /** グループID */
        public String groupId;

        public GroupInfo(String groupId) {
            this.groupId = groupId;
        }
    }

    /** 路線名 */
    public String lineName;


    /** 路線情報 */
    public LineMsgList lineMsgList;

    /** 種別 */
    public String kind;


    /** 列車種別 */
    public String railKind;


    /** 列車種別ノート */
    public String railKindNote;


    /** 方向 */
    public String trainDirection;


    /** 区間鉄道ID */
    public String sectionRailId;


    /** 区間番号 */
    public String sectionNo;


    /** 区間パレット */
    public String sectionPalette;


    /** 行先のテキスト */
    public String boundFor;


    /** 乗換え所要時間リスト */
    public ChangeTimeList changeTimeList;


    /** 外部時刻表キー */
    public ExtTimetableLink extTimetableLink;


    /** 分離路線コードリスト */
    public BlockLineCodeList blockLineCodeList;


    /** 分離路線ステータス */
    public String blockLineStatus;


    /** 運行情報 */
    public TrafficInfo trafficInfo;


    /** 発駅 */
    public Station stationFrom;


    /** 着駅 */
    public Station stationTo;


    /** 乗車位置情報 */
    public TransferPositionInfo transferPositionInfo;


    /** 経路地図リンク */
    public RouteMapLink routeMapLink;


    /** 通常用運賃 */
    public Fare fare;


    /** 通常用運賃(IC) */
    public Fare fareIc;


    /** 通常用基準運賃 */
    public Fare basicFare;


    /** 通常用基準運賃(IC) */
    public Fare basicFareIc;


    /** 料金情報リスト */
    public ChargeInfoList chargeInfoList;


    /** 通勤用運賃 */
    public Fare exceptCommuterFare;


    /** 通勤用運賃(IC) */
    public Fare exceptCommuterFareIc;


    /** 定期料金情報リスト */
    public ChargeInfoList exceptChargeInfoList;


    /** 定期用基準運賃 */
    public Fare exceptCommuterBasicFare;


    /** 定期用基準運賃(IC) */
    public Fare exceptCommuterBasicFareIc;


    /** 通勤用運賃リスト */
    public List<CommuterFareList> commuterFareList;


    /** 乗換え概要情報リスト */
    public LineTransitInfoList lineTransitInfoList;


    /** 乗換え数 */
    public String lineTransitNumber;


    /** 実距離 */
    public String distance;


    /** バス設備状態 */
    public String busFacilityState;

    /**
     * Takes all 35 fields in declaration order and assigns each one unchanged. No argument is
     * checked, so any field of a Line may hold null, and code reading a Line must allow for that.
     */
    public Line(GroupInfo lineGroupInfo, String lineName, LineMsgList lineMsgList, String kind, String railKind, String railKindNote, String trainDirection, String sectionRailId, String sectionNo, String sectionPalette, String boundFor, ChangeTimeList changeTimeList, ExtTimetableLink extTimetableLink, BlockLineCodeList blockLineCodeList, String blockLineStatus, TrafficInfo trafficInfo, Station stationFrom, Station stationTo, TransferPositionInfo transferPositionInfo, RouteMapLink routeMapLink, Fare fare, Fare fareIc, Fare basicFare, Fare basicFareIc, ChargeInfoList chargeInfoList, Fare exceptCommuterFare, Fare exceptCommuterFareIc, ChargeInfoList exceptChargeInfoList, Fare exceptCommuterBasicFare, Fare exceptCommuterBasicFareIc, List<CommuterFareList> commuterFareList, LineTransitInfoList lineTransitInfoList, String lineTransitNumber, String distance, String busFacilityState) {
        this.lineGroupInfo = lineGroupInfo;
        this.lineName = lineName;
        this.lineMsgList = lineMsgList;
        this.kind = kind;
        this.railKind = railKind;
        this.railKindNote = railKindNote;
        this.trainDirection = trainDirection;
        this.sectionRailId = sectionRailId;
        this.sectionNo = sectionNo;
        this.sectionPalette = sectionPalette;
        this.boundFor = boundFor;
        this.changeTimeList = changeTimeList;
        this.extTimetableLink = extTimetableLink;
        this.blockLineCodeList = blockLineCodeList;
        this.blockLineStatus = blockLineStatus;
        // The TrafficInfo is held per line here, while EKNorikaeTrafficModel keeps details in a
        // map by id.
        this.trafficInfo = trafficInfo;
        this.stationFrom = stationFrom;
        this.stationTo = stationTo;
        this.transferPositionInfo = transferPositionInfo;
        this.routeMapLink = routeMapLink;
        // The regular fares come in two pairs, plain and basic, and each has an IC counterpart.
        this.fare = fare;
        this.fareIc = fareIc;
        this.basicFare = basicFare;
        this.basicFareIc = basicFareIc;
        this.chargeInfoList = chargeInfoList;
        // The except-commuter slots repeat that layout, with their own ChargeInfoList between the
        // plain and basic pairs.
        this.exceptCommuterFare = exceptCommuterFare;
        this.exceptCommuterFareIc = exceptCommuterFareIc;
        this.exceptChargeInfoList = exceptChargeInfoList;
        this.exceptCommuterBasicFare = exceptCommuterBasicFare;
        this.exceptCommuterBasicFareIc = exceptCommuterBasicFareIc;
        // Unlike the single Fare slots, commuter fares come as a list of typed CommuterFareList
        // groups.
        this.commuterFareList = commuterFareList;
        this.lineTransitInfoList = lineTransitInfoList;
        // The transfer count and the distance stay strings, so callers must parse them when they
        // need numbers.
        this.lineTransitNumber = lineTransitNumber;
        this.distance = distance;
        this.busFacilityState = busFacilityState;
    }
}
