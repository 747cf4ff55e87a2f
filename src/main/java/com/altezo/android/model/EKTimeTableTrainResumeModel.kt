package com.altezo.android.model

/**
 * 時刻表の検索条件と列車時刻表の応答を保持するモデル
 */
data class EKTimeTableTrainResumeModel (
        val condition: BusTrainTimetableDataSearch,
        val responseTrainDoc: TimetableDTO
)
