/*
 * Serializable route record: Gson maps JSON key "A" to a type wrapper, alongside time entries, an
 * adjacent-train key and an optional time.
 */
package com.altezo.android.model.route

import com.altezo.android.model.Time
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ArrivalDepartureInfo(@SerializedName("A") var a: TypeInfo, var arrivalDepartureTime: List<DATime>, var previousnextTrainKey: String) : Serializable {

    inner class TypeInfo(var type: String) : Serializable

    var time: Time? = null

}
