/*
 * Wraps the list of route entries of the top timetable element; the constructor keeps the caller's
 * list itself, not a copy.
 */
package com.altezo.android.model.timetable.onebustimetable;

import java.io.Serializable;
import java.util.List;

/**
 * timetableタグ(最上位)のtimetableLineInfoList要素
 */
public class TimetableLineInfoList implements Serializable {

    public List<TimetableLineInfo> timetableLineInfo;

    public TimetableLineInfoList(List<TimetableLineInfo> timetableLineInfo) {
        this.timetableLineInfo = timetableLineInfo;
    }
}
