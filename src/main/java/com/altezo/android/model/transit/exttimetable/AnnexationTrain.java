/*
 * One coupled-train entry inside TimetableTrainData: a TimetableKey for requesting that train's
 * timetable, plus a from Station and a to Station. Its fields are public and are set together by
 * the constructor.
 */
package com.altezo.android.model.transit.exttimetable;

import com.altezo.android.model.transit.norikae.Station;

public class AnnexationTrain {
    public TimetableKey trainTimetableKey;          //<TrainTimetableKey>
    public Station stationFrom;                     //<StationFrom>
    public Station stationTo;                       //<StationTo>

    public AnnexationTrain(TimetableKey trainTimetableKey, Station stationFrom, Station stationTo){
        this.trainTimetableKey = trainTimetableKey; //<TrainTimetableKey>
        this.stationFrom = stationFrom;             //<Fromstation>
        this.stationTo = stationTo;                 //<Tostation>
    }
}
