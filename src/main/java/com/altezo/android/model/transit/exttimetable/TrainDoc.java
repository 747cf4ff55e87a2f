/*
 * Root of the timetable tree, holding a status attribute under member A, the search Condition and
 * the LineTimetable body. The status is kept as a raw string, so callers check its text before
 * they read the body.
 */
package com.altezo.android.model.transit.exttimetable;

import com.altezo.android.model.transit.norikae.Condition;
import com.google.gson.annotations.SerializedName;

public class TrainDoc {

    @SerializedName("A")
    public StatusInfo statusInfo;                   //<A status="" >       ステータス
    /**
     * Non-static inner class; building one in code needs an enclosing TrainDoc instance.
     */
    public class StatusInfo {
        public String status;
        public StatusInfo(String status){
            this.status = status;
        }
    }

    public Condition condition;                     //<Condition>          検索条件
    public LineTimetable lineTimetable;             //<LineTimetable>      Line Timetable

    public TrainDoc(StatusInfo statusInfo,
                    Condition condition, LineTimetable lineTimetable) {
        this.statusInfo = statusInfo;               //<A status="" >       ステータス
        this.condition = condition;                 //<Condition>          検索条件
        this.lineTimetable = lineTimetable;         //<LineTimetable>      Line Timetable
    }
}
