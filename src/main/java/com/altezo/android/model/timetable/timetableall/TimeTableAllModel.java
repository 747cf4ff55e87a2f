/*
 * Top-level wrapper for the full timetable response, holding its single trainDoc element as given.
 */
package com.altezo.android.model.timetable.timetableall;

/**
 * 時刻表一括 Responseに含まれる trainDocタグ
 */
public class TimeTableAllModel {
    
    public TrainDoc trainDoc;

    public TimeTableAllModel(TrainDoc trainDoc) {
        this.trainDoc = trainDoc;
    }
}
