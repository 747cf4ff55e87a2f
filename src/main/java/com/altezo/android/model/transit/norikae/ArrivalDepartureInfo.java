/*
 * Holds one arrival or departure entry of a route result: a type tag that Gson reads from the JSON
 * key "A", a list of DATime date-time entries, a key for stepping to the previous or next train,
 * and a Time.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 到着・発車情報
 */

public class ArrivalDepartureInfo implements Serializable {

    /** 種別情報 */
    @SerializedName("A")
    public TypeInfo arrivalDepartureTypeInfo;

    /** 種別情報 */
    public class TypeInfo implements Serializable {

        /** 種別 */
        public String type;

        public TypeInfo(String type) {
            this.type = type;
        }
    }

    /** 到着・発車の日付・時刻情報 */
    public List<DATime> arrivalDepartureTime;

    /** 前の列車・次の列車を指定するためのキー情報 */
    public String previousnextTrainKey;

    /** 時刻情報 */
    public Time time;

    /**
     * The time field is not set here and stays null unless it is assigned afterwards.
     */
    public ArrivalDepartureInfo(TypeInfo arrivalDepartureTypeInfo, List<DATime> arrivalDepartureTime, String previousnextTrainKey) {
        this.arrivalDepartureTypeInfo = arrivalDepartureTypeInfo;
        this.arrivalDepartureTime = arrivalDepartureTime;
        this.previousnextTrainKey = previousnextTrainKey;
    }
}
