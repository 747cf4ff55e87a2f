/*
 * Bundles a saved airplane timetable condition with one train document from an airplane detail
 * response.
 */
package com.altezo.android.model

import com.altezo.android.model.response.AirplaneDetailResponse

data class EKTimeTableAirplaneResumeModel(
    val airplaneCondition: AirplaneTimetableDataSave,
    val responseTrainDoc: AirplaneDetailResponse.TrainDoc
)
