/*
 * Holds a transfer time as separate hour and minute strings plus a type tag read from the JSON key
 * "A". Callers must parse hour and min themselves, since both stay text.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 乗換え所要時間
 */

public class ChangeTime implements Serializable {

    /** 種別情報 */
    @SerializedName("A")
    public TypeInfo changeTimeTypeInfo;

    /** 種別情報 */
    public class TypeInfo implements Serializable {
        public String type;

        public TypeInfo(String type) {
            this.type = type;
        }
    }

    /** 乗換え所要時間_時 */
    public String hour;

    /** 乗換え所要時間_分 */
    public String min;

    public ChangeTime(TypeInfo changeTimeTypeInfo, String hour, String min) {
        this.changeTimeTypeInfo = changeTimeTypeInfo;
        this.hour = hour;
        this.min = min;
    }
}
