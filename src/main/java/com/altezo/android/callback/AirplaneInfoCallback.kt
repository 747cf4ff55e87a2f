/*
 * Declares two handlers that each receive an AirplaneDataDTO argument.
 */
package com.altezo.android.callback

import com.altezo.android.model.AirplaneDataDTO

interface AirplaneInfoCallback {
    fun openTicketReservation(data: AirplaneDataDTO)
    fun openAccommodation(data: AirplaneDataDTO)
}
