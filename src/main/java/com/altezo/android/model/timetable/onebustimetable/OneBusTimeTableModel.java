/*
 * Top-level wrapper for the one-bus timetable response, holding its single trainDoc element as
 * given.
 */
package com.altezo.android.model.timetable.onebustimetable;

/**
 * バスの一括時刻表 Responseに含まれる trainDocタグ
 */
public class OneBusTimeTableModel {
    
    public TrainDoc trainDoc;

    public OneBusTimeTableModel(TrainDoc trainDoc) {
        this.trainDoc = trainDoc;
    }
}
