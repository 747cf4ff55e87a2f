/*
 * Holds string constants for the route models: a preference key and name, separators for joining
 * names and line segments, and Japanese display labels for transport modes. It also holds carrier
 * codes, fare-category keys, time-type keys and position keys.
 */
package com.altezo.android.model.route

object ConstantsRoute {

    const val EKI_ID = "eki_id"
    const val ALTEZO_TRANSIT_SP = "altezo.android.new.transit.route.sp"

    /**
     * Separators: one goes between names in a list, the other between consecutive line segments.
     */
    const val CHAR_NAME = ", "
    const val CHAR_LINE = " → "

    const val TRANSFER = "transfer"
    const val MAIN = "main"
    const val SUB = "sub"

    /**
     * Japanese display labels for transport modes; HOME_NUMBER is a platform-number suffix.
     */
    const val TAXI = "タクシー"
    const val PLANE = "飛行機"
    const val MOVE = "移動"
    const val TORVOFEN = "新幹線"
    const val WALKING = "徒歩"
    const val HOME_NUMBER = "番ホーム"
    const val BUS = "バス"

    const val RBUS = "rbus"
    const val JAL = "JAL"
    const val ANA = "ANA"

    /**
     * Fare-category keys, including school-level commuter categories.
     */
    const val BUSINESS = "business"
    const val HANDICAPPED = "handicapped"
    const val BUSINESS_CHILD = "businessChild"
    const val HANDICAPPED_CHILD = "handicappedChild"
    const val BUSINESS_OFF_PEAK = "businessOffPeak"
    const val BUSINESS_HANDICAPPED = "businessHandicapped"
    const val BUSINESS_HANDICAPPED_CHILD = "businessHandicappedChild"
    const val ELEMENTARY_SCHOOL = "elementarySchool"
    const val JUNIOR_HIGH_SCHOOL = "juniorHighSchool"
    const val HIGH_SCHOOL = "highSchool"
    const val COLLEGE = "college"

    /**
     * Time-type keys for arrival, departure and estimated times.
     */
    const val ARRIVAL = "arrival"
    const val DEPARTURE = "departure"
    const val ESTIMATE = "estimate"

    /**
     * Position or status keys.
     */
    const val CURRENT = "current"
    const val STOP = "stop"
    const val BOTTOM = "bottom"
    const val REAL = "real"

}
