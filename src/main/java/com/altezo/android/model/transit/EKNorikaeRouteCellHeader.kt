/*
 * Summary header cell of a route, with cellType 0, holding transfers, times, fares, charge and
 * distance. The isEasy, isLowFare, isLowFareIc and isFastTime getters compare the stored values
 * against the thresholds easyCount, lowFare, lowFareIc and fastTime. Those thresholds start at 0
 * or null, so callers set them before reading the flags.
 */
package com.altezo.android.model.transit

import com.altezo.android.model.transit.norikae.DATime
import com.altezo.android.model.transit.norikae.Time
import java.io.Serializable

class EKNorikaeRouteCellHeader(
    transferCount: Int,
    departureTime: DATime,
    arrivalTime: DATime,
    totalTime: Time,
    basicFare: Int,
    basicFareIc: Int,
    isCommuter: Boolean,
    charge: Int,
    isExpensiveCommuter: Boolean,
    distance: Float
) : EKNorikaeRouteCell(), Serializable {

    val blLineListNames: String
        get() {
            // Joins blLineList with commas, for example ["A", "B"] becomes "A,B". An empty list
            // gives "".
            val builder = StringBuilder()
            var delimiter = ""
            for (line in blLineList) {
                builder.append(delimiter).append(line)
                delimiter = ","
            }
            return builder.toString()
        }
    val isEasy: Boolean
        get() {
            // With the default easyCount of 0, only routes with no transfers count as easy.
            return transferCount <= easyCount
        }
    val isLowFare: Boolean
        get() {
            // The extra charge is included: a basicFare of 220 and a charge of 100 give 320, which
            // passes when lowFare is 320.
            return basicFare + charge <= lowFare
        }
    val isLowFareIc: Boolean
        get() {
            return basicFareIc + charge <= lowFareIc
        }
    val isFastTime: Boolean
        get() {
            return arrivalTime.isFast(fastTime)
        }

    /**
     * Constructor arguments are stored as mutable properties, so a header can be updated after it
     * is built.
     */
    var transferCount: Int = transferCount
    var easyCount: Int = 0
    var departureTime: DATime = departureTime
    var arrivalTime: DATime = arrivalTime
    var totalTime: Time = totalTime
    var basicFare: Int = basicFare
    var basicFareIc: Int = basicFareIc
    var lowFare: Int = 0
    var lowFareIc: Int = 0
    var fastTime: DATime? = null
    var isCommuter: Boolean = isCommuter
    var isExpensiveCommuter: Boolean = isExpensiveCommuter
    var charge: Int = charge
    var distance: Float = distance
    var blLineList: ArrayList<String> = arrayListOf()

    init {
        // cellType 0 marks this cell as the header.
        cellType = 0
    }

}
