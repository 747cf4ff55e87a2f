/*
 * Serves as the header of one Timetable: the Line, the stationFrom BusStop, the Direction, the
 * week pattern string and the revision Date. Line, BusStop and Direction come from the direction
 * search package and Date from the transit package, so changes to those types reach this one too.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import com.altezo.android.model.timetable.busdirectionsearch.BusStop;
import com.altezo.android.model.timetable.busdirectionsearch.Direction;
import com.altezo.android.model.timetable.busdirectionsearch.Line;
import com.altezo.android.model.transit.norikae.Date;

import java.io.Serializable;

public class TimetableInfo implements Serializable{
    public Line line;
    public BusStop stationFrom;
    public Direction direction;
    public String weekPattern;
    public Date revisionDate;

    public TimetableInfo(Line line, BusStop stationFrom, Direction direction, String weekPattern, Date revisionDate){
        this.line = line;
        this.stationFrom = stationFrom;
        this.direction = direction;
        this.weekPattern = weekPattern;
        this.revisionDate = revisionDate;
    }
}
