/*
 * Models one amenity spot as a data class whose five constructor properties are all nullable and
 * default to null, plus nested types for location, contact, address, stations, business hours,
 * parking, budget and hotel details. Only Loc is a plain nested class and can be built on its own.
 * Every other nested type is inner, so creating one needs an enclosing AmenitySpotDTO instance,
 * and deeper types need their own enclosing instance too. No property of the DTO holds any of the
 * inner types.
 */
package com.altezo.android.model

import com.google.android.gms.maps.model.LatLng

/**
 * Equality, hashCode, copy and toString are generated from spotId, loc, name, nameKana and names
 * only. Loc does not override equals, so two DTOs holding distinct Loc objects with the same
 * coordinates compare unequal.
 */
data class AmenitySpotDTO constructor(
    val spotId: String? = null,
    val loc: Loc? = null,
    val name: String? = null,
    val nameKana: String? = null,
    val names: List<String>? = null,
) {
    inner class Source(
        val sourceId: String?,
        val originId: String?,
        val grpCode: Any?,
        val storeCode: Any?,
    )

    /**
     * location is recomputed on each read. Coordinates [139.7, 35.6] yield LatLng(35.6, 139.7),
     * and null coordinates yield LatLng(0.0, 0.0). A non-null list must hold at least two entries,
     * or get(1) throws.
     */
    class Loc constructor(
        val type: String? = null,
        val coordinates: List<Double>?,
        val accuracyLevel: Any? = null,
    ) {
        // coordinates are ordered [longitude, latitude]
        val location: LatLng
            get() = LatLng(
                coordinates?.get(1) ?: 0.0,
                coordinates?.get(0) ?: 0.0
            )
    }

    inner class Contact(
        val tel: String?,
        val telWithHyphen: String?,
        val telName: Any?,
        val telEtcText: Any?,
    )

    inner class Address(
        val area: List<Area>?,
        val prefCode: String?,
        val prefName: String?,
        val cityCode: String?,
        val cityName: String?,
        val cityParentCode: Any?,
        val cityParentName: Any?,
        val address1: String?,
        val postCode: String?,
        val address2: Any?,
    ) {
        inner class Area(
            val areaCode: String?,
            val areaName: String?
        )
    }

    inner class Station(
        val stationCode: String?,
        val stationName: String?,
        val line: List<Line>?,
        val walk: String?,
        val distance: Double?,
    ) {
        inner class Line(
            val lineCode: String?,
            val lineName: String?,
        )
    }


    inner class Category(
        val categoryCode: String?,
        val categoryName: String?,
    )

    inner class Tag(
        val tagCode: String?,
        val tagName: String?,
    )

    inner class Term(
        val sDate: String?,
        val eDate: String?
    )

    inner class BusinessInfo(
        val startDate: String?,
        val endDate: String?,
        val startTime: String?,
        val endTime: String?,
        val termText: String?,
        val timeText: String?,
        val termEtcText: String?,
        val closeText: String?,
        val closeEtcText: String?,
    )

    inner class Genre(
        val genreCode: String?,
        val genreName: String?,
    )

    inner class Img(
        val url: String?,
        val originalUrl: String?,
    )

    inner class UrlInfo(
        val pcUrl: String?,
        val pcUrlName: String?,
        val mobileUrl: String?,
    )

    inner class Access(
        val accessByCar: String?,
        val accessByPublic: String?,
    )

    /**
     * This Date is a different type from CreatedAt's Date, even though both have the same shape.
     * It keeps the timestamp as a String in numberLong, not as a number.
     */
    inner class UpdatedAt(
        val date: Date?
    ) {
        inner class Date(
            val numberLong: String?
        )
    }

    inner class CreatedAt(
        val date: Date?
    ) {
        inner class Date(
            val numberLong: String?
        )
    }

    /**
     * parkingNumber and parkingChargeKubun are typed Any?, so callers must check their runtime
     * type before using them.
     */
    inner class Parking(
        val parkingUse: Int?,
        val parkingText: String?,
        val parkingNumber: Any?,
        val parkingChargeKubun: Any?,
    )

    inner class Budget(
        val priceKubunCode: String?,
        val priceKubunText: String?,
        val priceText: String?,
        val priceEtcText: String?,
    )

    inner class Ext(
        val discountText: String?,
        val tourText: String?,
        val handicapText: String?,
        val atmText: String?,
        val grpCode: String?,
        val insertDate: String?,
        val updateDate: String?,
    ) {

        /**
         * Rkt is inner to Ext, so an Rkt needs an Ext, which in turn needs an AmenitySpotDTO. The
         * same chain applies to HotelRatingInfo, RoomFacility and HotelFacility.
         */
        inner class Rkt(
            val hotelRatingInfo: HotelRatingInfo?,
            val hotelMinCharge: Any?,
            val hotelMinChargeDesc: Int?,
            val hotelMinChargeAsc: Double?,
            val checkinTime: String?,
            val checkoutTime: String?,
            val hotelRoomNum: Int?,
            val roomFacilities: List<RoomFacility>?,
            val hotelFacilities: List<HotelFacility>?,
            val planListUrl: String?,
        ) {
            inner class HotelRatingInfo(
                val serviceAverage: Int?,
                val locationAverage: Int?,
                val roomAverage: Int?,
                val equipmentAverage: Int?,
                val bathAverage: Int?,
                val mealAverage: Int?,
                val average: Int?,
                val averageDesc: Int?,
                val averageAsc: Double?,
            )

            inner class RoomFacility(
                val item: String?
            )

            inner class HotelFacility(
                val item: String?,
            )
        }
    }
}
