/*
 * Wraps the BoundFor destination entries that a Timetable lists alongside its departures.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;
import java.util.List;

public class BoundForList implements Serializable{
    public List<BoundFor> boundFor;

    public BoundForList(List<BoundFor> boundFor){
        this.boundFor = boundFor;
    }
}
