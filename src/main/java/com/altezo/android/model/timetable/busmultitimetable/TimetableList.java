/*
 * Wraps the Timetable objects that the multi-timetable TrainDoc returns in one list field.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;
import java.util.List;

public class TimetableList implements Serializable{
    public List<Timetable> timetable;

    public TimetableList(List<Timetable> timetable){
        this.timetable = timetable;
    }
}
