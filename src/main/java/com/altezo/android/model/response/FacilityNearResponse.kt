/*
 * Models the JSON body of a nearby-facility lookup as Gson-mapped classes, where each
 * @SerializedName key binds one JSON field to a Kotlin property. The top-level object carries
 * status, message, count fields and a list of Response records. Each record nests address, access,
 * station, bus-stop, image and category data, plus an optional Ext block that in turn nests Hms
 * and its list of Plan entries. Every nested type is an inner class, so each instance holds a
 * reference to a FacilityNearResponse and must be created through one, as in outer.Address(). The
 * classes only hold data and run no logic.
 */
package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode, copy and toString use only these six constructor properties.
 * The nested types are plain classes, so Response items compare by identity, and two responses
 * whose items have equal content are still unequal. copy() is shallow and shares the same response
 * list instance.
 */
data class FacilityNearResponse(
    @SerializedName("status") var status: Int? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("total") var total: Int? = null,
    @SerializedName("start_num") var startNum: Int? = null,
    @SerializedName("end_num") var endNum: Int? = null,
    @SerializedName("response") var response: ArrayList<Response> = arrayListOf()
) : BaseResponse() {

    /**
     * The key is written "\$date" so Kotlin does not read $date as a string template; the JSON key
     * itself is "$date". Inside this class the name Number resolves to the inner Number class, not
     * kotlin.Number. The value is therefore an object holding a "$numberLong" string, matching the
     * extended-JSON date shape {"$date": {"$numberLong": "..."}}.
     */
    inner class Date(
        @SerializedName("\$date") var date: Number? = null
    )

    inner class Access(
        @SerializedName("accessByCar") var accessByCar: String? = null,
        @SerializedName("accessByPublic") var accessByPublic: String? = null
    )

    /**
     * area is a list because one address can carry several Area entries. Built through the Kotlin
     * constructor, it starts empty rather than null.
     */
    inner class Address(
        @SerializedName("prefCode") var prefCode: String? = null,
        @SerializedName("cityCode") var cityCode: String? = null,
        @SerializedName("prefName") var prefName: String? = null,
        @SerializedName("cityName") var cityName: String? = null,
        @SerializedName("cityParentCode") var cityParentCode: String? = null,
        @SerializedName("cityParentName") var cityParentName: String? = null,
        @SerializedName("area") var area: ArrayList<Area> = arrayListOf(),
        @SerializedName("postCode") var postCode: String? = null,
        @SerializedName("address1") var address1: String? = null,
        @SerializedName("address2") var address2: String? = null
    )

    inner class Area(
        @SerializedName("areaCode") var areaCode: String? = null,
        @SerializedName("areaName") var areaName: String? = null
    )

    /**
     * Has the same shape as Station plus the company fields. distance is numeric while walk stays
     * text, so only distance can be compared or sorted directly.
     */
    inner class BusStop(
        @SerializedName("busStopCode") var busStopCode: String? = null,
        @SerializedName("busStopName") var busStopName: String? = null,
        @SerializedName("walk") var walk: String? = null,
        @SerializedName("distance") var distance: Double? = null,
        @SerializedName("companyCode") var companyCode: String? = null,
        @SerializedName("companyName") var companyName: String? = null,
        @SerializedName("line") var line: ArrayList<Line> = arrayListOf()
    )

    /**
     * All price fields are strings, so amounts arrive as text and nothing here parses them into
     * numbers.
     */
    inner class Budget(
        @SerializedName("priceKubunCode") var priceKubunCode: String? = null,
        @SerializedName("priceKubunText") var priceKubunText: String? = null,
        @SerializedName("priceText") var priceText: String? = null,
        @SerializedName("priceEtcText") var priceEtcText: String? = null
    )

    /**
     * Dates and times are kept as raw strings with no format enforced, so callers must parse them
     * before comparing or sorting.
     */
    inner class BusinessInfo(
        @SerializedName("startDate") var startDate: String? = null,
        @SerializedName("endDate") var endDate: String? = null,
        @SerializedName("startTime") var startTime: String? = null,
        @SerializedName("endTime") var endTime: String? = null,
        @SerializedName("termText") var termText: String? = null,
        @SerializedName("timeText") var timeText: String? = null,
        @SerializedName("termEtcText") var termEtcText: String? = null,
        @SerializedName("closeText") var closeText: String? = null,
        @SerializedName("closeEtcText") var closeEtcText: String? = null
    )

    inner class Category(
        @SerializedName("categoryCode") var categoryCode: String? = null,
        @SerializedName("categoryName") var categoryName: String? = null
    )

    inner class Contact(
        @SerializedName("tel") var tel: String? = null,
        @SerializedName("telWithHyphen") var telWithHyphen: String? = null,
        @SerializedName("telName") var telName: String? = null,
        @SerializedName("telEtcText") var telEtcText: String? = null
    )

    /**
     * Holds numeric and text forms of the same data side by side: houseArea is a Float, while
     * houseAreaText and houseAreaH are strings. createdAt and updatedAt use the Date wrapper, but
     * the disclosure dates are plain strings, so the two kinds need different handling.
     */
    inner class Plan(
        @SerializedName("planId") var planId: String? = null,
        @SerializedName("deleted") var deleted: Int? = null,
        @SerializedName("active") var active: Int? = null,
        @SerializedName("displayPermit") var displayPermit: Int? = null,
        @SerializedName("disclosureStartDate") var disclosureStartDate: String? = null,
        @SerializedName("disclosureEndDate") var disclosureEndDate: String? = null,
        @SerializedName("source") var source: Source? = null,
        @SerializedName("img") var img: ArrayList<Img> = arrayListOf(),
        @SerializedName("realestateArticleType") var realestateArticleType: String? = null,
        @SerializedName("tag") var tag: ArrayList<Tag> = arrayListOf(),
        @SerializedName("genre") var genre: ArrayList<Genre> = arrayListOf(),
        @SerializedName("category") var category: ArrayList<Category> = arrayListOf(),
        @SerializedName("houseAge") var houseAge: Int? = null,
        @SerializedName("floorNumber") var floorNumber: Int? = null,
        @SerializedName("rent") var rent: Rent? = null,
        @SerializedName("sale") var sale: Sale? = null,
        @SerializedName("securityDeposit") var securityDeposit: String? = null,
        @SerializedName("keyMoney") var keyMoney: String? = null,
        @SerializedName("moneyMaintenance") var moneyMaintenance: String? = null,
        @SerializedName("houseAreaText") var houseAreaText: String? = null,
        @SerializedName("houseArea") var houseArea: Float? = null,
        @SerializedName("houseAreaH") var houseAreaH: String? = null,
        @SerializedName("realestateArticleTypeName") var realestateArticleTypeName: String? = null,
        @SerializedName("buildingCompleted") var buildingCompleted: String? = null,
        @SerializedName("floorPlanText") var floorPlanText: String? = null,
        @SerializedName("brokerageCompanyName") var brokerageCompanyName: String? = null,
        @SerializedName("buildingKey") var buildingKey: String? = null,
        @SerializedName("mainCategory") var mainCategory: MainCategory? = null,
        @SerializedName("mainGenre") var mainGenre: MainGenre? = null,
        @SerializedName("createdAt") var createdAt: Date? = null,
        @SerializedName("updatedAt") var updatedAt: Date? = null
    )

    /**
     * Rent and Sale share one shape: an Int amount plus two text forms. Both are nullable on Plan,
     * so a plan may carry either, both or neither.
     */
    inner class Rent(
        @SerializedName("monthMoneyRoom") var monthMoneyRoom: Int? = null,
        @SerializedName("monthMoneyRoomH") var monthMoneyRoomH: String? = null,
        @SerializedName("monthMoneyRoomText") var monthMoneyRoomText: String? = null
    )

    inner class Sale(
        @SerializedName("moneyRoom") var moneyRoom: Int? = null,
        @SerializedName("moneyRoomH") var moneyRoomH: String? = null,
        @SerializedName("moneyRoomText") var moneyRoomText: String? = null
    )

    /**
     * Used both by Response and by Plan, so changing a field here affects both levels.
     */
    inner class Source(
        @SerializedName("sourceId") var sourceId: String? = null,
        @SerializedName("originId") var originId: String? = null,
        @SerializedName("grpCode") var grpCode: String? = null,
        @SerializedName("storeCode") var storeCode: String? = null
    )

    /**
     * Reuses the same Line type as BusStop, so code that reads line lists can handle stations and
     * stops alike.
     */
    inner class Station(
        @SerializedName("stationCode") var stationCode: String? = null,
        @SerializedName("stationName") var stationName: String? = null,
        @SerializedName("walk") var walk: String? = null,
        @SerializedName("distance") var distance: Double? = null,
        @SerializedName("line") var line: ArrayList<Line> = arrayListOf()
    )

    inner class Tag(
        @SerializedName("tagCode") var tagCode: String? = null,
        @SerializedName("tagName") var tagName: String? = null
    )

    inner class Term(
        @SerializedName("sDate") var sDate: String? = null,
        @SerializedName("eDate") var eDate: String? = null
    )

    /**
     * Every field is optional. A record may have only a PC link, only a mobile link, or neither.
     */
    inner class UrlInfo(
        @SerializedName("pcUrl") var pcUrl: String? = null,
        @SerializedName("pcUrlName") var pcUrlName: String? = null,
        @SerializedName("mobileUrl") var mobileUrl: String? = null
    )

    /**
     * Because it is named Number, this class shadows kotlin.Number everywhere inside
     * FacilityNearResponse. Any code added in this file that needs the standard type must write
     * kotlin.Number. The value stays a String, so converting it to Long is left to callers.
     */
    inner class Number(
        @SerializedName("\$numberLong") var numberLong: String? = null
    )

    /**
     * Has the same fields as Category, but it is a separate type, so values cannot be passed where
     * a Category is expected. MainGenre relates to Genre in the same way.
     */
    inner class MainCategory(
        @SerializedName("categoryCode") var categoryCode: String? = null,
        @SerializedName("categoryName") var categoryName: String? = null
    )

    inner class MainGenre(
        @SerializedName("genreCode") var genreCode: String? = null,
        @SerializedName("genreName") var genreName: String? = null
    )

    /**
     * Used both for spot images and for plan images.
     */
    inner class Img(
        @SerializedName("url") var url: String? = null,
        @SerializedName("originalUrl") var originalUrl: String? = null,
        @SerializedName("caption") var caption: String? = null
    )

    /**
     * Shared by Station and BusStop to list the lines serving each one.
     */
    inner class Line(
        @SerializedName("lineCode") var lineCode: String? = null,
        @SerializedName("lineName") var lineName: String? = null
    )

    /**
     * coordinates is a flat list with no fixed length, and it is empty by default when built in
     * Kotlin. Callers must check its size before reading an element by index.
     */
    inner class Loc(
        @SerializedName("type") var type: String? = null,
        @SerializedName("coordinates") var coordinates: ArrayList<Double> = arrayListOf(),
        @SerializedName("accuracyLevel") var accuracyLevel: String? = null
    )

    /**
     * plan is a List? that defaults to null, unlike the ArrayList fields elsewhere, which default
     * to empty. Callers must null-check it before iterating.
     */
    inner class Hms(
        @SerializedName("houseAge") var houseAge: Int? = null,
        @SerializedName("totalGroundFloors") var totalGroundFloors: Int? = null,
        @SerializedName("tatalBasementFloors") var tatalBasementFloors: Int? = null,
        @SerializedName("realestateArticleType") var realestateArticleType: String? = null,
        @SerializedName("realestateArticleTypeName") var realestateArticleTypeName: String? = null,
        @SerializedName("buildingCompleted") var buildingCompleted: String? = null,
        @SerializedName("realEstateAgent") var realEstateAgent: String? = null,
        @SerializedName("buildingKey") var buildingKey: String? = null,
        @SerializedName("plan") var plan: List<Plan>? = null
    )

    inner class Parking(
        @SerializedName("parkingUse") var parkingUse: String? = null,
        @SerializedName("parkingNumber") var parkingNumber: String? = null,
        @SerializedName("parkingChargeKubun") var parkingChargeKubun: String? = null,
        @SerializedName("parkingText") var parkingText: String? = null
    )

    inner class Genre(
        @SerializedName("genreCode") var genreCode: String? = null,
        @SerializedName("genreName") var genreName: String? = null
    )

    /**
     * hms is the only route from a Response to the Hms and Plan data. Since Response.ext defaults
     * to null, reaching a plan takes two null-checks: ext?.hms?.plan.
     */
    inner class Ext(
        @SerializedName("tourText") var tourText: String? = null,
        @SerializedName("discountText") var discountText: String? = null,
        @SerializedName("handicapText") var handicapText: String? = null,
        @SerializedName("atmText") var atmText: String? = null,
        @SerializedName("insertDate") var insertDate: String? = null,
        @SerializedName("updateDate") var updateDate: String? = null,
        @SerializedName("hms") var hms: Hms? = null
    )

    /**
     * Most nested objects default to fresh empty instances, such as address = Address(), and every
     * list defaults to empty. ext alone defaults to null. These defaults apply only to Kotlin
     * constructor calls. Because Response and the defaulted types are all inner classes, objects
     * such as Term() are created on the same outer FacilityNearResponse as this Response. The
     * object fields stay nullable, so they can still be set to null.
     */
    inner class Response(
        @SerializedName("spotId") var spotId: String? = null,
        @SerializedName("deleted") var deleted: Int? = null,
        @SerializedName("active") var active: Int? = null,
        @SerializedName("displayPermit") var displayPermit: Int? = null,
        @SerializedName("disclosureStartDate") var disclosureStartDate: String? = null,
        @SerializedName("disclosureEndDate") var disclosureEndDate: String? = null,
        @SerializedName("term") var term: Term? = Term(),
        @SerializedName("name") var name: String? = null,
        @SerializedName("nameKana") var nameKana: String? = null,
        @SerializedName("names") var names: ArrayList<String> = arrayListOf(),
        @SerializedName("businessInfo") var businessInfo: BusinessInfo? = BusinessInfo(),
        @SerializedName("source") var source: Source? = Source(),
        @SerializedName("relationSpotId") var relationSpotId: ArrayList<String> = arrayListOf(),
        @SerializedName("address") var address: Address? = Address(),
        @SerializedName("access") var access: Access? = Access(),
        @SerializedName("station") var station: ArrayList<Station> = arrayListOf(),
        @SerializedName("busStop") var busStop: ArrayList<BusStop> = arrayListOf(),
        @SerializedName("parking") var parking: Parking? = Parking(),
        @SerializedName("contact") var contact: Contact? = Contact(),
        @SerializedName("introductionText") var introductionText: String? = null,
        @SerializedName("descriptionText") var descriptionText: String? = null,
        @SerializedName("spotEtcText") var spotEtcText: String? = null,
        @SerializedName("urlInfo") var urlInfo: UrlInfo? = UrlInfo(),
        @SerializedName("budget") var budget: Budget? = Budget(),
        @SerializedName("searchWord") var searchWord: ArrayList<String> = arrayListOf(),
        @SerializedName("loc") var loc: Loc? = Loc(),
        @SerializedName("img") var img: ArrayList<Img> = arrayListOf(),
        @SerializedName("tag") var tag: ArrayList<Tag> = arrayListOf(),
        @SerializedName("genre") var genre: ArrayList<Genre> = arrayListOf(),
        @SerializedName("category") var category: ArrayList<Category> = arrayListOf(),
        @SerializedName("ext") var ext: Ext? = null
    )

}
