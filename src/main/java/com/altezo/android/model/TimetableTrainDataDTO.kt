/*
 * Holds one train's timetable record, with each annotated field read from the JSON key given in
 * its annotation. Text fields default to null and the lists default to empty. Both `signList` and
 * `lineName` lack an annotation, so their keys are the property names. `lineName` is the only
 * `var`, so callers can set it after the object is built.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TimetableTrainDataDTO (
                               @SerializedName("A")    val a: SelectedFlag? = null,
                               @SerializedName("kind")                 val kind: String? = null,
                               @SerializedName("boundFor")            val boundFor: String? = null,
                               @SerializedName("trainNo")             val trainNo: String? = null,
                               @SerializedName("trainGo")             val trainGo: String? = null,
                               @SerializedName("changeDate")           val changeDate: String? = null,
                               @SerializedName("startingStation")    val startingStation: String? = null,
                               @SerializedName("timetableKey")       val timetableKey: TimetableKeyDTO? = null,
                               @SerializedName("trainRemark")         val trainRemark: ArrayList<TrainRemarkDTO> = ArrayList(),
                               @SerializedName("annexationTrain")     val annexationTrain: ArrayList<AnnexationTrainDTO> = ArrayList(),
                               @SerializedName("timetableTrainStationInfo") val timetableTrainStationInfo: ArrayList<TimetableTrainStationInfoDTO> = ArrayList<TimetableTrainStationInfoDTO>(),
                               val signList: SignList? = null,
                               var lineName: String? = null
) {

    /**
     * Being `inner`, each `SignList` keeps a reference to an enclosing `TimetableTrainDataDTO`,
     * and its sign entries may be null.
     */
    inner class SignList(val sign: List<String?>)
}
