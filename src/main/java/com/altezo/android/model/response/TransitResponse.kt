/*
 * Transit response that counts as successful only when the train document's status code equals
 * "0".
 */
package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName

class TransitResponse : BaseResponse() {

    @SerializedName("trainDoc")
    var trainDoc: com.altezo.android.model.TrainDoc? = null
    val status: String?
        get() = trainDoc?.a?.status

    fun isResultOk(): Boolean {
        return status == "0"
    }
}
