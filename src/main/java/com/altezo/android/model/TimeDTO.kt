/*
 * A nullable hour and minute pair. diff measures minutes from another time to this one, wrapping
 * across midnight. toString pads only the minute.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TimeDTO(
    @SerializedName("A") val a: TypeDto? = null,
    @SerializedName("hour") val hour: String? = null,
    @SerializedName("min") val min: String? = null
) {

    fun diff(other: TimeDTO?): Int {
        // Missing or unparsable parts count as 0, so a null other acts as 00:00.
        val h1  = hour?.toIntOrNull() ?: 0
        val m1  = min?.toIntOrNull() ?: 0
        val h2  = other?.hour?.toIntOrNull() ?: 0
        val m2  = other?.min?.toIntOrNull() ?: 0

        var diffMilliseconds = ((h1 * 60) + m1) * (60 * 1000) - ((h2 * 60) + m2) * (60 * 1000)

        // For example, this is 00:10 and other is 23:50: 10 − 1430 = −1420 minutes, plus 1440
        // gives 20.
        if (diffMilliseconds < 0) {
            // 日付を跨ぐ場合は24時間ずらす
            diffMilliseconds += 24 * 60 * 60 * 1000
        }

        return (diffMilliseconds / 60 / 1000)
    }

    override fun toString(): String {
        // Only the minute is padded, so 9:5 prints as "9:05".
        return "$hour:${min?.toString()?.padStart(2, '0')}"
    }

}
