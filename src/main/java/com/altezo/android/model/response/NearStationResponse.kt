/*
 * Nearby-station reply holding one optional train document from the JSON key trainDoc.
 */
package com.altezo.android.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NearStationResponse : BaseResponse() {

    @SerializedName("trainDoc")
    var trainDoc: TrainDoc? = null
}
