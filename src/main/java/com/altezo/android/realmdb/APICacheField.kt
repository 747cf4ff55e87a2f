/*
 * Enumerates API cache entries, each paired with one fixed relative path string.
 */
package com.altezo.android.realmdb

enum class APICacheField(val path: String) {
    AIRPLANE("airplane/company"),
    CALENDAR("calendar/holiday"),
    PALLET_INFO("pallet-info"),
    TICKET_SALE("ticket/seles-info"),
    HOTEL_PACK("hotel-pack/seles-info")
}
