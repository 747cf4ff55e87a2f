/*
 * Station entry on a timetable line. Gson maps member A to the group attribute object and keeps it
 * next to the Station and its TimetableLinkInfo.
 */
package com.altezo.android.model.transit.exttimetable;

import com.altezo.android.model.transit.norikae.Station;
import com.altezo.android.model.transit.norikae.TimetableLinkInfo;
import com.google.gson.annotations.SerializedName;

public class TimetableStationInfo {
    @SerializedName("A")
    public GroupInfo groupInfo;                 //<A id="" type="">         駅グループコードとタイプ
    /**
     * Keeps only the group id. As a non-static inner class, it needs an enclosing
     * TimetableStationInfo when it is built in code.
     */
    public class GroupInfo {
        public String groupId;
        public GroupInfo(String groupId) {
            this.groupId = groupId;
        }
    }

    public Station station;                     //<Station>                 駅情報
    public TimetableLinkInfo timetableLinkInfo; //<TimetableLinkInfo>       駅時刻表リンク情報

    public TimetableStationInfo(GroupInfo groupInfo, Station station, TimetableLinkInfo timetableLinkInfo) {
        this.groupInfo  = groupInfo;                    //<A id="" type="">         駅グループコードとタイプ
        this.station            = station;              //<Station>                 駅情報
        this.timetableLinkInfo  = timetableLinkInfo;    //<TimetableLinkInfo>       駅時刻表リンク情報
    }
}
