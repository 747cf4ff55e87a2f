package com.altezo.android.model.transit.exttimetable;

import com.altezo.android.model.transit.norikae.Date;
import com.altezo.android.model.transit.norikae.Station;
import com.altezo.android.model.transit.norikae.Time;

import java.util.List;

/**
 * Header of a line timetable. It holds the from and to stations, the date and time of the search,
 * the remaining-train counts and a key string for requesting earlier or later trains. Everything
 * is public and is set in one go by the constructor.
 */
public class LineTimetableInfo {
    public Station stationFrom;                             //<StationFrom>
    public Station stationTo;                               //<StationTo>
    public Date date;                                      //<Date>
    public Time time;                                       //<Time>
    /**
     * Holds one entry per type attribute; each pairs a type code with a count that is kept as
     * text.
     */
    public List<TrainRemainNumber> trainRemainNumber;       //<TrainRemainNumber>        残り本数
    /**
     * Stored as an opaque string; nothing here parses or checks it.
     */
    public String previousnextTrainKey;                     //<PreviousnextTrainKey>     前後の列車リクエスト

    public LineTimetableInfo(Station stationFrom,
                                       Station stationTo,
                                       Date date,
                                       Time time,
                                       List<TrainRemainNumber> trainRemainNumber,
                                       String previousnextTrainKey) {
        this.stationFrom = stationFrom;                     //<Fromstation>
        this.stationTo = stationTo;                         //<Tostation>
        this.date = date;                                   //<Date>
        this.time = time;                                   //<Time>
        this.trainRemainNumber = trainRemainNumber;         //<TrainRemainNumber>        残り本数
        this.previousnextTrainKey = previousnextTrainKey;   //<PreviousnextTrainKey>     前後の列車リクエスト
    }
}
