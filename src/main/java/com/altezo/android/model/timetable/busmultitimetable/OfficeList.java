/*
 * Wraps a list of Office entries that a Timetable carries in its officeList field.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;
import java.util.List;

public class OfficeList implements Serializable{
    public List<Office> office;

    public OfficeList(List<Office> office){
        this.office = office;
    }
}
