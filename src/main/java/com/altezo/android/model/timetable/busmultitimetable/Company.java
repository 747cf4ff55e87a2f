/*
 * Identifies one bus operating company by code and name, listed in CompanyList.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;

public class Company implements Serializable{
    public String code;
    public String name;

    public Company(String code, String name){
        this.code = code;
        this.name = name;
    }
}
