/*
 * Wraps the TimetableData departure rows of one Timetable in a single list field.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;
import java.util.List;

public class TimetableDataList implements Serializable{
    public List<TimetableData> timetableData;

    public TimetableDataList(List<TimetableData> timetableData){
        this.timetableData = timetableData;
    }
}
