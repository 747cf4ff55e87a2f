/*
 * Maps one line entry of a JSON response into Kotlin objects through Gson. LineDTO holds the
 * line's scalar values as nullable strings and nests the classes declared inside it, many of which
 * wrap a single list so that each JSON object holding an array maps one to one. Every constructor
 * parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use, and a
 * key absent from the JSON leaves its null or empty-list default. Properties annotated "A" or "T"
 * read those literal JSON keys instead of the property name.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Apart from the "A" property, each property is matched by its own name, so renaming one stops it
 * from being filled unless a SerializedName keeps the old key. Numeric-looking values such as
 * distance and sectionNo stay strings and need parsing by whoever reads them.
 */
data class LineDTO(
    @SerializedName("A")
    var a: GroupIdDto? = null,
    var lineName: String? = null,
    var lineMsgList: LineMsgListDTO? = null,
    var kind: String? = null,
    var railKind: String? = null,
    var railKindNote: String? = null,
    var trainDirection: String? = null,
    var sectionRailId: String? = null,
    var sectionNo: String? = null,
    var sectionPalette: String? = null,
    var boundFor: String? = null,
    var changeTimeList: ChangeTimeListDTO? = null,
    var extTimetableLink: ExtTimetableLinkDTO? = null,
    var blockLineCodeList: BlockLineCodeListDTO? = null,
    var blockLineStatus: String? = null,
    var trafficInfo: TrafficInfoDTO? = null,
    var stationFrom: StationInfoDTO? = null,
    var stationTo: StationInfoDTO? = null,
    var transferPositionInfo: TransferPositionInfoDTO? = null,
    var routeMapLink: RouteMapLinkDTO? = null,
    var fare: FareDTO? = null,
    var fareIc: FareDTO? = null,
    var basicFare: FareDTO? = null,
    var basicFareIc: FareDTO? = null,
    var chargeInfoList: ChargeInfoListDTO? = null,
    var exceptCommuterFare: FareDTO? = null,
    var exceptCommuterFareIc: FareDTO? = null,
    var exceptChargeInfoList: ChargeInfoListDTO? = null,
    var exceptCommuterBasicFare: FareDTO? = null,
    var exceptCommuterBasicFareIc: FareDTO? = null,
    var commuterFareList: List<CommuterFareListDTO> = emptyList(),
    var lineTransitInfoList: LineTransitInfoListDTO? = null,
    var lineTransitNumber: String? = null,

    var distance: String? = null,
    var busFacilityState: String? = null,
) {

    // One shape serves all eight fare properties of LineDTO, from fare to
    // exceptCommuterBasicFareIc, with the amount text under key "T".
    data class FareDTO(
        @SerializedName("A")
        var a: GroupIdDto? = null,

        @SerializedName("T")
        var t: String? = null,
    )

    data class ExtTimetableLinkDTO(
        @SerializedName("A")
        var a: KeyDto? = null
    )

    // After parsing, an empty array and a missing key both give an empty list here.
    data class BlockLineCodeListDTO(
        var blockLineCode: List<BlockLineCodeDTO> = emptyList()
    )

    data class TransferPositionInfoDTO(
        var trainFormationInfo: List<TrainFormationInfoDTO> = emptyList()
    )

    data class RouteMapLinkDTO(
        @SerializedName("A")
        var a: TypeDto? = null,
        var company: String? = null,
        var trainRouteKey: String? = null
    )


    data class LineTransitInfoListDTO(
        var lineTransitInfo: List<LineTransitInfoDTO> = emptyList()
    )


    // SerializedName bridges the all-lowercase JSON key previousnextTrainKey to the camel-case
    // property; without it the value would stay null.
    data class RouteExtendInfoDTO(
        var stationFrom: StationDTO? = null,
        var stationTo: StationDTO? = null,
        @SerializedName("previousnextTrainKey")
        var previousNextTrainKey: String? = null
    )

    data class LineMsgListDTO(
        var lineMsg: List<LineMsgDTO> = emptyList()
    )

    // Unlike its siblings this class uses val, so callers cannot reassign its values once Gson has
    // set them by reflection.
    data class LineMsgDTO(
        @SerializedName("A")
        val a: TypeIdParcel? = null,

        /**
         * 文字列
         */
        @SerializedName("T")
        val t: String? = null
    )


    // commuterFare pairs each term with its fare, both kept as strings.
    data class CommuterFareListDTO(
        @SerializedName("A")
        var a: TypeDto? = null,
        var commuterFare: List<CommuterFareDTO> = emptyList(),
        var commuterRegistKey: String? = null,
        var commuterAdviceList: CommuterAdviceListDTO? = null
    )

    data class ChangeTimeListDTO(
        var changeTime: List<ChangeTimeDTO> = emptyList()
    )

    data class ChargeInfoListDTO(
        @SerializedName("A")
        var a: GroupIdDto? = null,
        var chargeInfo: List<ChargeInfoDTO> = emptyList()
    )

    data class CommuterFareDTO(
        var term: String? = null,
        var fare: String? = null
    )

    data class CommuterAdviceListDTO(
        var commuterAdvice: List<CommuterAdviceDTO> = emptyList()
    )

    data class CommuterAdviceDTO(
        var comment: String? = null,
        var applyTermList: ApplyTermListDTO? = null,
        var routeExtendInfo: RouteExtendInfoDTO? = null
    )

    data class ApplyTermListDTO(
        var applyTerm: List<String> = emptyList()
    )


    data class TrainFormationInfoDTO(
        /**
         * 編成情報
         */
        var numberOfCarInfo: String? = null,

        /**
         * 号車－乗車口情報
         */
        var numberOfCarWithNumberInfo: NumberOfCarWithNumberInfoDTO? = null,

        /**
         * 号車－車両名情報
         */
        var numberOfCarWithName: NumberOfCarWithNameDTO? = null,

        /**
         * 車両補助情報
         */
        var complementaryPosInfoList: ComplementaryPosInfoListDTO? = null
    )


    // hour and min arrive as separate strings; combining them into a displayable time is left to
    // the code that reads this object.
    data class ChangeTimeDTO(
        @SerializedName("A")
        var a: TypeDto? = null,

        var hour: String? = null,

        var min: String? = null,
    )

    data class NumberOfCarWithNumberInfoDTO(
        var positionNumber: List<String> = emptyList()
    )

    data class NumberOfCarWithNameDTO(
        var positionName: List<String> = emptyList()
    )

    data class ComplementaryPosInfoListDTO(
        var complementaryPosInfo: List<ComplementaryPosInfoDTO> = emptyList()
    )

    // positionNumber here is a single string, whereas NumberOfCarWithNumberInfoDTO holds a list of
    // them.
    data class ComplementaryPosInfoDTO(
        /**
         * 乗車位置
         */
        var positionNumber: String? = null,

        /**
         * 号車
         */
        var carNumber: String? = null,

        /**
         * 号車－自動改札機補助情報
         */
        var ticketGateList: TicketGateListDTO? = null
    )

    data class TicketGateListDTO(
        var ticketGate: List<TicketGateDTO> = emptyList()
    )

    data class TicketGateDTO(
        /**
         * 号車－自動改札機
         */
        var ticketGateName: String? = null
    )

}
