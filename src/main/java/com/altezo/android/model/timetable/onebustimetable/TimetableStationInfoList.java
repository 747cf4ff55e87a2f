/*
 * Wraps a route's list of stop entries; the list passed in is kept by reference, so later changes
 * to it show through here.
 */
package com.altezo.android.model.timetable.onebustimetable;

import java.io.Serializable;
import java.util.List;

/**
 * timetableタグ(最上位)のtimetableLineInfoList要素のtimetableStationInfoList要素
 */
public class TimetableStationInfoList implements Serializable {

    public List<TimetableStationInfo> timetableStationInfo;

    public TimetableStationInfoList(List<TimetableStationInfo> timetableStationInfo) {
        this.timetableStationInfo = timetableStationInfo;
    }
}
