/*
 * Bundles a bus timetable search condition with a timetable result.
 */
package com.altezo.android.model

data class EKTimeTableBusResumeModel(
    val condition: BusTrainTimetableDataSearch,
    val responseTrainDoc: TimetableDTO
)
