/*
 * Per-station data for one train: a group attribute object under member A and a list of arrival
 * and departure times at that station.
 */
package com.altezo.android.model.transit.exttimetable;

import com.altezo.android.model.transit.norikae.DATime;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimetableTrainStationInfo {
    @SerializedName("A")
    public StationGroupInfo stationGroupInfo;                           //<A id="" type="">                           駅グループコードとタイプ
    /**
     * Has only the implicit constructor, so groupId and type are set by Gson or by direct
     * assignment. Being a non-static inner class, it needs an enclosing instance when it is
     * created in code.
     */
    public class StationGroupInfo {
        public String groupId;
        public String type;
    }

    public List<DATime> arrivalDepartureTime;                           //<ArrivalDepartureTime>                      到着出発時刻一覧

    public TimetableTrainStationInfo(StationGroupInfo stationGroupInfo,
                                     List<DATime> arrivalDepartureTime) {
        this.stationGroupInfo       = stationGroupInfo;     //<A id="" type="">                           駅グループコードとタイプ
        this.arrivalDepartureTime   = arrivalDepartureTime; //<ArrivalDepartureTime>                      到着出発時刻一覧
    }
}
