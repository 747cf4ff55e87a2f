/*
 * Pairs an error code string with a nullable StationExit value.
 */
package com.altezo.android.model.mavi.mavigetstationexits

class MaviGetStationExitsModel(var errorCode: String, var station: StationExit?)
