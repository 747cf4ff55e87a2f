/*
 * One direction and week-pattern choice for a station's timetable, with a status object under JSON
 * key A that carries a group ID and a status.
 */
package com.altezo.android.model.timetable.timetableall;

import com.google.gson.annotations.SerializedName;

public class TimetableDirectionWeek {

    public String directionName;

    public String weekPattern;

    @SerializedName("A")
    public GroupStatus groupStatus;

    public TimetableDirectionWeek(GroupStatus groupStatus, String directionName, String weekPattern) {
        this.groupStatus = groupStatus;
        this.directionName = directionName;
        this.weekPattern = weekPattern;
    }

    /**
     * Non-static inner class; each instance needs an enclosing TimetableDirectionWeek.
     */
    public class GroupStatus {

        public String groupId;

        public String status;public GroupStatus(String groupId, String status) {
            this.groupId = groupId;
            this.status = status;
        }
    }
}
