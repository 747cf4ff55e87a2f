/*
 * Root of the full-timetable response: a status under JSON key A, the station's direction and week
 * choices, and the list of timetables.
 */
package com.altezo.android.model.timetable.timetableall;

import com.google.gson.annotations.SerializedName;

public class TrainDoc {

    @SerializedName("A")
    public TrainDocStatus status;

    public TimetableListInfo timetableListInfo;

    public TimetableList timetableList;

    public TrainDoc(TrainDocStatus status, TimetableListInfo timetableListInfo, TimetableList timetableList) {
        this.status = status;
        this.timetableListInfo = timetableListInfo;
        this.timetableList = timetableList;
    }

    /**
     * Non-static inner class; each instance needs an enclosing TrainDoc.
     */
    public class TrainDocStatus {

        public String status;

        public TrainDocStatus(String status) {
            this.status = status;
        }
    }
}
