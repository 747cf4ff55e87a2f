/*
 * Gson target holding the result list and the matching condition.
 */
package com.altezo.android.model.busfacility.busfacilities

class GetBusFacilitiesModel {
    var status: Int = 0
    var resultList: List<Result>? = null
    var condition: Condition? = null
}
