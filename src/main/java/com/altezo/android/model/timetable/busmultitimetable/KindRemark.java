/*
 * Describes one kind remark of a timetable with short and long names and explanatory text, all
 * strings.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;

public class KindRemark implements Serializable{
    public String shortName;
    public String longName;
    public String text;

    public KindRemark(String shortName, String longName, String text){
        this.shortName = shortName;
        this.longName = longName;
        this.text = text;
    }
}
