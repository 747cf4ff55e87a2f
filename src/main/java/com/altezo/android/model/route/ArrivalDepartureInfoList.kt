/*
 * Serializable wrapper holding the list of arrival and departure records for a route.
 */
package com.altezo.android.model.route

import java.io.Serializable

class ArrivalDepartureInfoList(var arrivalDepartureInfo: List<ArrivalDepartureInfo>) : Serializable
