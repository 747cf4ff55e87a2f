/*
 * Describes one departure row: the StationTo with its name and Time, a kind string, a train note,
 * the SignList of signs, and a trainTimetableKey string.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;

public class TimetableData implements Serializable{
    public StationTo stationTo;
    public String kind;
    public String trainNote;
    public SignList signList;
    public String trainTimetableKey;

    public TimetableData(StationTo stationTo, String kind, String trainNote, SignList signList, String trainTimetableKey){
        this.stationTo = stationTo;
        this.kind = kind;
        this.trainNote = trainNote;
        this.signList = signList;
        this.trainTimetableKey = trainTimetableKey;
    }
}
