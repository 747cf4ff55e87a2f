/*
 * One stop in a route's stop list, with a group ID, the stop, the date and the direction of
 * travel; the constructor stores each argument unchecked, so any of them may be null.
 */
package com.altezo.android.model.timetable.onebustimetable;

import com.altezo.android.model.timetable.busdirectionsearch.BusStop;
import com.altezo.android.model.timetable.busdirectionsearch.Direction;
import com.altezo.android.model.transit.norikae.Date;

import java.io.Serializable;

/**
 * 駅情報 timetableタグ(最上位)のtimetableLineInfoList要素のtimetableStationInfoList要素
 */
public class TimetableStationInfo implements Serializable {

    public String groupId;    // グループID
    public BusStop station;    // バス停情報
    public Date date;        // 日付情報
    public Direction direction;    // 方向情報

    public TimetableStationInfo(String groupId, BusStop station, Date date, Direction direction) {
        this.groupId = groupId;
        this.station = station;
        this.date = date;
        this.direction = direction;
    }
}
