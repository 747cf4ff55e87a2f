package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;

/**
 * One bus office of the timetable (code, name and telephone, as the timetable answer gives them).
 */
public class Office implements Serializable{
    public String code;
    public String name;
    public String telephone;

    public Office(String code, String name, String telephone){
        this.code = code;
        this.name = name;
        this.telephone = telephone;
    }
}
