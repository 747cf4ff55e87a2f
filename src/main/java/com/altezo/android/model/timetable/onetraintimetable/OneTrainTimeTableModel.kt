package com.altezo.android.model.timetable.onetraintimetable

import com.altezo.android.model.transit.exttimetable.TrainDoc

/**
 * 一本指定時刻表モデル
 *
 */
class OneTrainTimeTableModel(
    var trainDoc: TrainDoc
)
