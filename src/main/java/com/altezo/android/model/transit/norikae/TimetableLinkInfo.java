/*
 * Links a timetable: a TimetableCode under the JSON key "A", line and station code strings, a Date
 * and a Direction. Station holds two of these, in timetableLinkInfo and timetableBusLinkInfo, so a
 * change to this shape affects both.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimetableLinkInfo implements Serializable {

    @SerializedName("A")
    public TimetableCode a;
    public String lineCode;
    public String stationCode;
    public Date date;
    public Direction direction;

    public TimetableLinkInfo(TimetableCode timetableCode,
                             String lineCode,
                             String stationCode,
                             Date date,
                             Direction direction) {
        this.a = timetableCode;
        this.lineCode = lineCode;
        this.stationCode = stationCode;
        this.date = date;
        this.direction = direction;
    }

    /**
     * TimetableCode is non-static, so building it directly needs an enclosing TimetableLinkInfo.
     */
    public class TimetableCode implements Serializable {

        public String code;

        public TimetableCode(String code) {
            this.code = code;
        }
    }

}
