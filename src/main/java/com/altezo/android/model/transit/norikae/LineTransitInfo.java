/*
 * Holds one transfer point summary of a line: the Station where the transfer happens, the Time
 * there, and a type tag read from the JSON key "A". LineTransitInfoList gathers these for Line.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 乗換え概要情報
 */

public class LineTransitInfo implements Serializable {

    /** 種別情報 */
    @SerializedName("A")
    public TypeInfo lineTransitTypeInfo;

    /** 種別情報 */
    public class TypeInfo implements Serializable {
        /** 種別 */
        public String type;

        public TypeInfo(String type) {
            this.type = type;
        }
    }

    /** 乗換え地点の駅情報 */
    public Station station;

    /** 乗換え地点の時刻 */
    public Time time;

    public LineTransitInfo(TypeInfo lineTransitTypeInfo, Station station, Time time) {
        this.lineTransitTypeInfo = lineTransitTypeInfo;
        this.station = station;
        this.time = time;
    }
}
