/*
 * Wraps the SignRemark entries a Timetable carries beside the departure rows in its
 * TimetableDataList.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;
import java.util.List;

public class SignRemarkList implements Serializable{
    public List<SignRemark> signRemark;

    public SignRemarkList(List<SignRemark> signRemark){
        this.signRemark = signRemark;
    }
}
