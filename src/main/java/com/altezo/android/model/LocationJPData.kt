/*
 * Holds latitude and longitude as required strings, with no defaults or parsing.
 */
package com.altezo.android.model

data class LocationJPData(
    val lat: String,
    val lng: String
)
