/*
 * Forms the root of a multi-timetable result: a status, the TimetableListInfo context, and the
 * TimetableList of individual timetables, wrapped by BusMultiTimeTableModel.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrainDoc implements Serializable {
    /**
     * Gson maps JSON key "A" onto this field rather than the field name.
     */
    @SerializedName("A")
    public StatusInfo statusInfo;
    public TimetableListInfo timetableListInfo;
    public TimetableList timetableList;

    public TrainDoc(StatusInfo statusInfo, TimetableListInfo timetableListInfo, TimetableList timetableList) {
        this.statusInfo = statusInfo;
        this.timetableListInfo = timetableListInfo;
        this.timetableList = timetableList;
    }


    public class StatusInfo implements Serializable {
        public String status;

        public StatusInfo(String status) {
            this.status = status;
        }
    }

}
