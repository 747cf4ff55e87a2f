/*
 * One line on the route: its name plus the list of station entries on it; it has no constructor,
 * so the fields are set directly.
 */
package com.altezo.android.model.transit.exttimetable;

public class TimetableLineInfo {
    public String lineName;                                             //<LineName>          路線名称
    public TimetableStationInfoList timetableStationInfoList;           //<TimetableStationInfoList>
}
