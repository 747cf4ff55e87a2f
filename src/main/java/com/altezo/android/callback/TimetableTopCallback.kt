/*
 * Extends CalendarCallback with six handlers. Only openSearchLineDirection accepts a nullable
 * StationDTO, so implementers must allow null there.
 */
package com.altezo.android.callback

import com.altezo.android.model.StationDTO

interface TimetableTopCallback : CalendarCallback {
    fun selectStation(station: StationDTO)

    fun openSearchStation()

    fun openSearchLineDirection(station: StationDTO?)

    fun addBookmark(station: StationDTO)

    fun clearSearch()

    fun openRegister()
}
