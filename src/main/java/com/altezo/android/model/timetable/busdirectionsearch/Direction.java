/*
 * Identifies one travel direction of a line by code and name; Line holds these through
 * DirectionList.
 */
package com.altezo.android.model.timetable.busdirectionsearch;

import java.io.Serializable;

public class Direction implements Serializable{
    public String code;
    public String name;

    public Direction(String code, String name){
        this.code = code;
        this.name = name;
    }
}
