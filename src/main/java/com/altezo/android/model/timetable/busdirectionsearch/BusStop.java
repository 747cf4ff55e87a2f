/*
 * Describes one bus stop by type, code and display name, with a NoteList carrying its notes; every
 * field is public and mutable.
 */
package com.altezo.android.model.timetable.busdirectionsearch;

import java.io.Serializable;

public class BusStop implements Serializable{
    public String type;
    public String code;
    public String name;
    public NoteList noteList;

    public BusStop(String type, String code, String name, NoteList noteList){
        this.type = type;
        this.code = code;
        this.name = name;
        this.noteList = noteList;
    }
}
