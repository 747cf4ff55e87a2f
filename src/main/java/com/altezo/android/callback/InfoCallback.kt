/*
 * Declares three handlers that take no arguments, so implementers receive no data through them.
 */
package com.altezo.android.callback

interface InfoCallback {

    fun openTicketPrice()

    fun openTicketReservation()

    fun openAccommodation()
}
