/*
 * Gson model for a holiday check: the checked date and a holiday flag.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class HolidayDTO(
    @SerializedName("checkHoliday")
    val checkHoliday: CheckHoliday? = null
) {
    /**
     * isHoliday is an Int, not a Boolean, and is null when absent.
     */
    data class CheckHoliday(
        val checkDate: String? = null,
        val isHoliday: Int? = null
    )
}
