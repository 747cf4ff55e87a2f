/*
 * Timetable body that holds the route and stop headers beside the per-trip time rows; both fields
 * start null, since no constructor is declared.
 */
package com.altezo.android.model.timetable.onebustimetable;

import java.io.Serializable;

public class LineTimetable implements Serializable {

    public TimetableLineInfoList timetableLineInfoList;

    public TimetableTrainDataList timetableTrainDataList;
}
