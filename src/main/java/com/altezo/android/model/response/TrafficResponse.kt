/*
 * Gson model of a traffic response whose train document carries a status, a time and a list of
 * traffic operations.
 */
package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName
import com.altezo.android.model.StatusDto
import com.altezo.android.model.TrafficOperationDTO

data class TrafficResponse(
    @SerializedName("trainDoc")
    var trainDoc: ReloadReportTrainDoc? = ReloadReportTrainDoc()
) : BaseResponse() {

    /**
     * Built with its defaults, it has a null status and time and an empty operation list.
     */
    data class ReloadReportTrainDoc(
        @SerializedName("A")
        var a: StatusDto? = null,
        @SerializedName("TIME")
        var time: String? = null,
        @SerializedName("INFO")
        var trafficInfo: ArrayList<TrafficOperationDTO> = arrayListOf()
    )
}
