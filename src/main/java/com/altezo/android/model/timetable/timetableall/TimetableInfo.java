/*
 * Header of one timetable: route, station, direction and week pattern, plus the two dates genDate
 * and revisionDate, all stored exactly as passed to the constructor.
 */
package com.altezo.android.model.timetable.timetableall;

import com.altezo.android.model.transit.norikae.Date;
import com.altezo.android.model.transit.norikae.Station;

public class TimetableInfo {

    public Line line;

    public Station station;

    public Direction direction;

    /**
     * Plain string, and TimetableDirectionWeek has a field with the same name.
     */
    public String weekPattern;

    public Date genDate;

    public Date revisionDate;

    public TimetableInfo(Line line, Station station, Direction direction, String weekPattern, Date genDate, Date revisionDate) {
        this.line = line;
        this.station = station;
        this.direction = direction;
        this.weekPattern = weekPattern;
        this.genDate = genDate;
        this.revisionDate = revisionDate;
    }
}
