/*
 * Holds a latitude and longitude pair that is already parsed to doubles.
 */
package com.altezo.android.model

data class LocationData(val lat: Double, val lng: Double)
