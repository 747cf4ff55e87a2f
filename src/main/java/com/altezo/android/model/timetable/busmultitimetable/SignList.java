/*
 * Holds the plain sign strings attached to one TimetableData departure entry.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;
import java.util.List;

public class SignList implements Serializable{
    public List<String> sign;

    public SignList(List<String> sign){
        this.sign = sign;
    }
}
