/*
 * Describes one destination entry in a timetable by short name, long name and free text, all kept
 * as strings.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;

public class BoundFor implements Serializable{
    public String shortName;
    public String longName;
    public String text;

    public BoundFor(String shortName, String longName, String text){
        this.shortName = shortName;
        this.longName = longName;
        this.text = text;
    }
}
