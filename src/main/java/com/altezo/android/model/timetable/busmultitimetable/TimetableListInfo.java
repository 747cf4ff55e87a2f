/*
 * Holds the shared context of a multi-timetable result: the companies, the Line, the from and to
 * BusStops, and the list of direction and week pattern combinations. Unlike StationTo in departure
 * rows, stationTo here is a full BusStop with code and notes.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import com.altezo.android.model.timetable.busdirectionsearch.BusStop;
import com.altezo.android.model.timetable.busdirectionsearch.Line;

import java.io.Serializable;

public class TimetableListInfo implements Serializable{
    public CompanyList companyList;
    public Line line;
    public BusStop stationFrom;
    public BusStop stationTo;
    public TimetableDirectionWeekList timetableDirectionWeekList;

    public TimetableListInfo(CompanyList companyList, Line line, BusStop stationFrom, BusStop stationTo, TimetableDirectionWeekList timetableDirectionWeekList){
        this.companyList = companyList;
        this.line = line;
        this.stationFrom = stationFrom;
        this.stationTo = stationTo;
        this.timetableDirectionWeekList = timetableDirectionWeekList;
    }
}
