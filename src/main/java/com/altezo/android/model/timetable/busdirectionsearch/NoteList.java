/*
 * Wraps the Note entries attached to one BusStop in a single field.
 */
package com.altezo.android.model.timetable.busdirectionsearch;

import java.io.Serializable;
import java.util.List;

public class NoteList implements Serializable{
    public List<Note> note;

    public NoteList(List<Note> note){
        this.note = note;
    }
}
