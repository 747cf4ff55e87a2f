/*
 * Wrapper around the list of TimetableLineInfo entries, one per line along the route;
 * LineTimetable holds it.
 */
package com.altezo.android.model.transit.exttimetable;

import java.util.List;

public class TimetableLineInfoList {
    public List<TimetableLineInfo> timetableLineInfo;               //<TimetableLineInfo>              経路沿線一覧

    public TimetableLineInfoList(List<TimetableLineInfo> timetableLineInfo) {
        this.timetableLineInfo = timetableLineInfo;                 //<TimetableLineInfo>
    }
}
