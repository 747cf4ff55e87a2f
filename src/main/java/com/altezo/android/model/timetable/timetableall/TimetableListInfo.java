/*
 * Lists what a station offers: the station, its route, and the direction and week-pattern pairs
 * available.
 */
package com.altezo.android.model.timetable.timetableall;

import com.altezo.android.model.transit.norikae.Station;

public class TimetableListInfo {

    public Station station;

    public Line line;

    public TimetableDirectionWeekList timetableDirectionWeekList;

    /**
     * Takes line before station, the reverse of the field order.
     */
    public TimetableListInfo(Line line, Station station, TimetableDirectionWeekList dirWeeks) {
        this.station = station;
        this.line = line;
        this.timetableDirectionWeekList = dirWeeks;
    }
}
