/*
 * Wraps every trip row of the timetable; the list is stored as passed, with no copy or null check.
 */
package com.altezo.android.model.timetable.onebustimetable;

import java.io.Serializable;
import java.util.List;

/**
 * 時刻情報 timetableタグ(最上位)のtimetableTrainDataList要素
 */
public class TimetableTrainDataList implements Serializable {
    
    public List<TimetableTrainData> timetableTrainData;    // 時刻情報

    public TimetableTrainDataList(List<TimetableTrainData> timetableTrainData) {
        this.timetableTrainData = timetableTrainData;
    }
}
