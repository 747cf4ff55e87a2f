package com.altezo.android.model

import com.altezo.android.model.response.TorvofenDetailResponse

/**
 * Pairs the saved torvofen condition with its detail result for resuming.
 */
data class EKTimeTableTorvofenResumeModel(
    val torvofenCondition: TorvofenTimetableDataSave,
    val responseTrainDoc: TorvofenDetailResponse.TrainDoc
)
