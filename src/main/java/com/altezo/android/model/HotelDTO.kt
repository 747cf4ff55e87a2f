/*
 * Holds one hotel record mapped from JSON through Gson annotations, with nested types mirroring
 * that JSON and nearly every field nullable. The derived accessors read through the nullable
 * ext.rkt chain or the image and station lists, returning an empty string, 0.0 or null when data
 * is missing.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.RoundingMode

data class HotelDTO(
    val spotId: String? = null,
    val name: String? = null,
    val urlInfo: UrlInfo? = null,
    @SerializedName("img")
    val images: List<Image>? = null,
    val ext: Ext? = null,
    val station: List<Station>? = null,
    val source: Source? = null
) {
    data class UrlInfo(
        val mobileUrl: String? = null
    )

    data class Image(
        val url: String? = null,
        val originalUrl: String? = null
    )

    data class Rkt(
        var hotelRatingInfo: HotelRatingInfo? = null,
        val hotelMinCharge: Int,
        val planListUrl: String
    )

    data class HotelRatingInfo(
        val serviceAverage: Double? = null
    )

    data class Ext(
        val rkt: Rkt? = null
    )

    data class Station(
        @SerializedName("stationName")
        var stationName: String? = null,
        @SerializedName("walk")
        var walk: String? = null
    )

    data class Source(
        @SerializedName("originId")
        var originId: String? = null
    )

    /**
     * Only the first image is used, preferring url over originalUrl; a null or empty list, or an
     * image with neither, gives "".
     */
    val imageDisplay: String
        get() {
            val listImage = images
            return if (null != listImage && listImage.isNotEmpty()) {
                val img = listImage[0]
                if (null != img.url) {
                    img.url
                } else if (null != img.originalUrl) {
                    img.originalUrl
                } else {
                    ""
                }
            } else {
                ""
            }
        }


    /**
     * A null or empty planListUrl is returned as is; otherwise rtekit is appended with "&", so
     * "...?id=1" becomes "...?id=1&_RTekit=abc".
     */
    fun getPlanListUrl(rtekit: String) : String? {
        val url = ext?.rkt?.planListUrl
        if (url.isNullOrEmpty()) {
            return url
        }
        return url + "&_RTekit=" + rtekit
    }

    fun getPrice(): Int? {
        return ext?.rkt?.hotelMinCharge
    }

    /**
     * A missing rating becomes 0.0, and the value is truncated, not rounded, to two decimals, so
     * 4.678 gives 4.67.
     */
    val rating: Double
        get() {
            val rating = ext?.rkt?.hotelRatingInfo?.serviceAverage ?: 0.0

            return BigDecimal.valueOf(rating).setScale(2, RoundingMode.DOWN).toDouble()
        }

    /**
     * label is a format string filled with each station's name, then its walk, and the pieces are
     * joined by "/", so "%s %s" with two stations gives "A 5/B 3".
     */
    fun getStationLabel(label: String): String {
        var stationLabel = ""
        station?.let {
            if (it.isNotEmpty()) {
                for (stationDTO in it) {
                    stationLabel += String.format(
                        label,
                        stationDTO.stationName,
                        stationDTO.walk
                    ) + "/"
                }
                // Drops the "/" left after the last station.
                if (stationLabel.isNotEmpty()) {
                    stationLabel = stationLabel.substring(0, stationLabel.length - 1)
                }
            }
        }
        return stationLabel
    }
}
