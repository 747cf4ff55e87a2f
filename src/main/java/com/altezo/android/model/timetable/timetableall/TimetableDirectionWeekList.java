/*
 * Wraps the direction and week-pattern choices listed for a station, keeping the given list by
 * reference.
 */
package com.altezo.android.model.timetable.timetableall;

import java.util.List;

public class TimetableDirectionWeekList {

    public List<TimetableDirectionWeek> timetableDirectionWeek;

    public TimetableDirectionWeekList(List<TimetableDirectionWeek> timetableDirectionWeek) {
        this.timetableDirectionWeek = timetableDirectionWeek;
    }
}
