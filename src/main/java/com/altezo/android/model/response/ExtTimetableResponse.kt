/*
 * Response holding an optional train document read from the JSON key "trainDoc".
 */
package com.altezo.android.model.response

import com.altezo.android.model.ExtTimetableTrainDocDTO
import com.google.gson.annotations.SerializedName

class ExtTimetableResponse  : BaseResponse() {

    @SerializedName("trainDoc")
    var trainDoc: ExtTimetableTrainDocDTO? = null

}
