/*
 * Wraps every timetable in the full response, keeping the list as given.
 */
package com.altezo.android.model.timetable.timetableall;

import java.util.List;

public class TimetableList {

    public List<Timetable> timetable;

    public TimetableList(List<Timetable> timetable) {
        this.timetable = timetable;
    }
}
