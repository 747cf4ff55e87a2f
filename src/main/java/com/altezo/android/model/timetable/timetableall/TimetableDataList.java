/*
 * Wraps a timetable's departure rows, keeping the passed list by reference.
 */
package com.altezo.android.model.timetable.timetableall;

import java.util.List;

public class TimetableDataList {

    public List<TimetableData> timetableData;

    public TimetableDataList(List<TimetableData> timetableData) {
        this.timetableData = timetableData;
    }
}
