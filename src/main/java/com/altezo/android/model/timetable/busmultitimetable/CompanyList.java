/*
 * Wraps Company entries; both TrainDoc types and TimetableListInfo refer to this class.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;
import java.util.List;

public class CompanyList implements Serializable{
    public List<Company> company;

    public CompanyList(List<Company> company){
        this.company = company;
    }
}
