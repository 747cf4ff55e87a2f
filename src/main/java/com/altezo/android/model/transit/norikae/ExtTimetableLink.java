/*
 * Carries an external timetable key inside a holder that Gson reads from the JSON key "A". Line
 * keeps one of these to refer to an outside timetable.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 外部時刻表キー
 */

public class ExtTimetableLink implements Serializable {

    /** 外部時刻表キー情報 */
    @SerializedName("A")
    public KeyInfo extTimetableKeyInfo;

    /** 外部時刻表キー情報 */
    public class KeyInfo implements Serializable {
        /** キー */
        public String key;

        public KeyInfo(String key) {
            this.key = key;
        }
    }

    public ExtTimetableLink(KeyInfo extTimetableKeyInfo) {
        this.extTimetableKeyInfo = extTimetableKeyInfo;
    }}
