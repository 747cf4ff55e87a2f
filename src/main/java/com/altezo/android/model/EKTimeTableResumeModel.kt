/*
 * Carries an integer tab type with optional train, bus, torvofen and airplane data, each
 * defaulting to null.
 */
package com.altezo.android.model

data class EKTimeTableResumeModel(
    val tabType: Int,
    val trainData: EKTimeTableTrainResumeModel? = null,
    val busData: EKTimeTableBusResumeModel? = null,
    val torvofenData: EKTimeTableTorvofenResumeModel? = null,
    val airplaneData: EKTimeTableAirplaneResumeModel? = null
)
