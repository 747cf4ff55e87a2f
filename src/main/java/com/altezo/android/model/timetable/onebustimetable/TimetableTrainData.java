/*
 * One trip row of the timetable: display strings for trip number, kind, origin and destination,
 * its notes, and its times at each stop.
 */
package com.altezo.android.model.timetable.onebustimetable;

import com.altezo.android.model.timetable.busmultitimetable.SignList;

import java.io.Serializable;
import java.util.List;

public class TimetableTrainData implements Serializable {
    
    /**
     * Kept as a string, not a boolean; nothing here checks which values it may hold.
     */
    public String selected;                // 選択フラグ
    public String trainNo;                // 便番号表記
    public String kind;               // 種別表記
    public String startingStation;   // 始発駅表記
    public String boundFor;            // 方向表記
    public SignList signList;        // 注釈情報
    /**
     * Per-stop time entries for this trip, each tagged with a groupId.
     */
    public List<TimetableTrainStationInfo> timetableTrainStationInfo;

    public TimetableTrainData(String selected, String trainNo, String kind, String startingStation, String boundFor, SignList signList, List<TimetableTrainStationInfo> timetableTrainStationInfo) {
        this.selected = selected;
        this.trainNo = trainNo;
        this.kind = kind;
        this.startingStation = startingStation;
        this.boundFor = boundFor;
        this.signList = signList;
        this.timetableTrainStationInfo = timetableTrainStationInfo;
    }
}
