/*
 * Wrapper holding the list of station entries for one line; this is the list that
 * TimetableLineInfo points to.
 */
package com.altezo.android.model.transit.exttimetable;

import java.util.List;

public class TimetableStationInfoList {
    public List<TimetableStationInfo> timetableStationInfo;     //<TimetableStationInfo>        駅時刻取扱一覧

    public TimetableStationInfoList(List<TimetableStationInfo> timetableStationInfo) {
        this.timetableStationInfo = timetableStationInfo;       //<TimetableStationInfo>
    }
}
