/*
 * Describes one sign remark of a Timetable by code, short name, long name and explanatory text,
 * each kept as a string.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;

public class SignRemark implements Serializable{
    public String code;
    public String shortName;
    public String longName;
    public String text;

    public SignRemark(String code, String shortName, String longName, String text){
        this.code = code;
        this.shortName = shortName;
        this.longName = longName;
        this.text = text;
    }
}
