/*
 * Serializable fare record: Gson maps JSON key "A" to a wrapper holding the default string,
 * alongside charge type and amount strings.
 */
package com.altezo.android.model.route

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ChargeInfo(@SerializedName("A") var a: ChargeDefault, var chargeType: String, var charge: String) : Serializable {

    inner class ChargeDefault(@SerializedName("default") var d: String) : Serializable

}
