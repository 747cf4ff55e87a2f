/*
 * Wrapper for the list of per-train timetable rows, the third part held by LineTimetable.
 */
package com.altezo.android.model.transit.exttimetable;

import java.util.List;

public class TimetableTrainDataList {
    public List<TimetableTrainData> timetableTrainData;                 //<TimetableTrainData>       列車毎時刻表一覧

    public TimetableTrainDataList(List<TimetableTrainData> timetableTrainData) {
        this.timetableTrainData = timetableTrainData;                   //<TimetableTrainData>
    }
}
