/*
 * Wraps the KindRemark entries that a Timetable carries next to its departure data.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;
import java.util.List;

public class KindRemarkList implements Serializable{
    public List<KindRemark> kindRemark;

    public KindRemarkList(List<KindRemark> kindRemark){
        this.kindRemark = kindRemark;
    }
}
