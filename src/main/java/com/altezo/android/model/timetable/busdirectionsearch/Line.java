/*
 * Describes a bus line by code and name with its DirectionList; TimetableInfo, TimetableListInfo
 * and TimetableDirectionWeek reuse this type from the timetable package.
 */
package com.altezo.android.model.timetable.busdirectionsearch;

import java.io.Serializable;

public class Line implements Serializable{
    public String code;
    public String name;
    public DirectionList directionList;

    public Line(String code, String name, DirectionList directionList){
        this.code = code;
        this.name = name;
        this.directionList = directionList;
    }
}
