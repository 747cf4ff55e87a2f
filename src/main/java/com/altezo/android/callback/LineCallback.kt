/*
 * Declares eleven handlers. Only timetableClick takes an argument, a String key, and only
 * busLinkClick takes a TimetableLinkInfo nested in LineDirectionTrainDocDTO; the rest take
 * nothing.
 */
package com.altezo.android.callback

import com.altezo.android.model.LineDirectionTrainDocDTO

interface LineCallback {
    fun timetableClick(extTimetableKey: String)
    fun fareClick()
    fun walkScreen()
    fun airlinesClick()
    fun airlineAccommodationClick()
    fun busLinkClick(busLink: LineDirectionTrainDocDTO.TimetableLinkInfo)
    fun boardPositionClick()
    fun trafficClick()
    fun rentalHousingClick()
    fun usedHousingClick()
    fun hotelBookClick()
}
