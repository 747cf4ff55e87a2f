/*
 * Times of one trip at one stop entry, tagged with a groupId and a type, holding a list of times
 * that each carry their own arrival-or-departure label.
 */
package com.altezo.android.model.timetable.onebustimetable;

import java.io.Serializable;
import java.util.List;

/**
 * timetableタグ(最上位)のtimetableTrainDataList要素のtimetableTrainData要素のtimetableTrainStationInfo要素
 */
public class TimetableTrainStationInfo implements Serializable {
    
    public String groupId;
    public String type;
    public List<ArrivalDepartureTime> arrivalDepartureTime;

    public TimetableTrainStationInfo(String groupId, String type, List<ArrivalDepartureTime> arrivalDepartureTime) {
        this.groupId = groupId;
        this.type = type;
        this.arrivalDepartureTime = arrivalDepartureTime;
    }
}
