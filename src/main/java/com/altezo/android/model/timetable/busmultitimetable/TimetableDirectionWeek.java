/*
 * Combines a group id and status string with a Line, one Direction and a week pattern string,
 * reusing the Line and Direction types from the direction search package. These entries sit in
 * TimetableDirectionWeekList under TimetableListInfo.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import com.altezo.android.model.timetable.busdirectionsearch.Direction;
import com.altezo.android.model.timetable.busdirectionsearch.Line;

import java.io.Serializable;

public class TimetableDirectionWeek implements Serializable{
    public String groupId;
    public String status;
    public Line line;
    public Direction direction;
    public String weekPattern;

    public TimetableDirectionWeek(String groupId, String status, Line line, Direction direction, String weekPattern){
        this.groupId = groupId;
        this.status = status;
        this.line = line;
        this.direction = direction;
        this.weekPattern = weekPattern;
    }
}
