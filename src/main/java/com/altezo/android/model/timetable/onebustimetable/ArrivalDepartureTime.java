/*
 * Pairs an arrival-or-departure label with its time, one entry in a trip's list of times at a
 * stop.
 */
package com.altezo.android.model.timetable.onebustimetable;

import com.altezo.android.model.timetable.busmultitimetable.Time;

import java.io.Serializable;

public class ArrivalDepartureTime implements Serializable {
    
    public String type;                //発着
    public Time time;                //発着時刻

    public ArrivalDepartureTime(String type, Time time) {
        this.type = type;
        this.time = time;
    }
}
