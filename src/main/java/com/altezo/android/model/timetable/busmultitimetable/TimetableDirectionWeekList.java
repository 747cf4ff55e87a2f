/*
 * Wraps the TimetableDirectionWeek entries that TimetableListInfo carries, each pairing a line and
 * direction with a week pattern.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;
import java.util.List;

public class TimetableDirectionWeekList implements Serializable{
    public List<TimetableDirectionWeek> timetableDirectionWeek;

    public TimetableDirectionWeekList(List<TimetableDirectionWeek> timetableDirectionWeek){
        this.timetableDirectionWeek = timetableDirectionWeek;
    }
}
